package com.syvinix.soundsapp.domain.sounds

import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.sounds.SoundsMediasAPI
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.track.SoundsTrackMedia
import rx.Observable
import unnamed.CrawlRequest
import unnamed.SoundsEntity
import unnamed.SoundsGatewayAuthManager

/**
 * Calls of the medias service (artists, track medias, fans), each made once a token is at hand.
 */
class SoundsMediasClient(private val api: SoundsMediasAPI,
                         private val tokenManager: SoundsGatewayAuthManager) {

    /** The medias service's entry for the track; nothing when it has none. */
    fun getMediasFromTrack(track: SoundsTrack): Observable<SoundsTrackMedia> =
            tokenManager.callWithToken { api.entityFromTrack(track.id) }
                    .flatMap { entity -> entity.data?.let { Observable.just(it) } ?: Observable.empty() }

    /** The artists the current user likes. */
    fun getTopArtists(): Observable<List<SoundsArtist>> =
            tokenManager.callWithUserToken { api.fetchLikesArtist() }
                    .map { likes -> likes.mapNotNull { it.entity.data } }

    /** The top artists of a country. */
    fun getArtistsFor(countryCode: String): Observable<List<SoundsArtist>> =
            tokenManager.callWithToken { api.topArtists(countryCode) }
                    .map { entities -> entities.mapNotNull { it.data } }

    /** The artists the user plays most, first page. */
    fun mostPopularArtists(userId: Int): Observable<List<SoundsEntity<SoundsArtist>>> =
            tokenManager.callWithToken { api.mostPlayedArtists(userId, 0) }

    /** Ids of the artist's fans, a page of [FANS_PAGE_SIZE] from the offset. */
    fun artistUserIds(artistId: String, offset: Int): Observable<List<Int>> =
            tokenManager.callWithToken { api.getArtistFans(artistId, offset, FANS_PAGE_SIZE) }

    /** Ids of the artist's top fans. */
    fun getArtistMedias(artistId: String): Observable<List<Int>> = artistUserIds(artistId, 0)

    /** Asks the service to crawl media for a search text. */
    fun b(query: String): Observable<SoundsResponse> =
            tokenManager.callWithToken { api.crawl(CrawlRequest(query)) }

    companion object {
        /**
         * The page size of every fan request, so offsets for consecutive pages step 0, 20, 40.
         */
        const val FANS_PAGE_SIZE = 20
    }
}
