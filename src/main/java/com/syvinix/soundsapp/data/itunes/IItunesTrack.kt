/*
 * Shared read-only view of a track across different iTunes result types.
 */
package com.syvinix.soundsapp.data.itunes

interface IItunesTrack
{
    val id: String
    val title: String
    val artworkUrl: String?
    val trackArtistId: String?
    val trackArtistName: String?
    val duration: Int
    val previewUrl: String?
}
