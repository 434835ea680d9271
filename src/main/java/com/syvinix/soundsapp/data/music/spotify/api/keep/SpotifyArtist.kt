/*
 * Base artist with an optional id and a name, extended by SpotifyFullArtist.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep

open class SpotifyArtist(val id: String?, val name: String)
