/*
 * Artist with images and an href that requires a non-null id; SpotifyFullArtists wraps a list of
 * them.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep

class SpotifyFullArtist(id: String, name: String,
                        val images: List<SpotifyImage>,
                        val href: String)
    : SpotifyArtist(id, name) {

    class SpotifyFullArtists(
            val artists: List<SpotifyFullArtist>)
}
