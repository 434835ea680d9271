/*
 * Loads the tracks of a TrackSetId as one list: loadTracks picks a repository, search or endpoint
 * call by the id's type, then keeps only non-null tracks with a valid source that has a registered
 * converter, and emits what each converter returns. Converters sit in a map filled by
 * registerConverter and read when a page is mapped, so a converter counts if it is registered
 * before that page arrives. A full page that converts to nothing starts another load with a larger
 * limit. An id type or favorites id with no branch gives an error observable, while ARTIST gives
 * an empty list.
 */
package com.syvinix.soundsapp.domain.music.providers

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.music.model.TrackSetId.TrackSetType
import com.syvinix.soundsapp.data.sounds.keep.SoundsFullTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import rx.Observable
import unnamed.ShareApp as InviteChannel
import unnamed.SoundsApiClient
import unnamed.SoundsRepository
import unnamed.TrackIdFormatter
import unnamed.TrackSource as TrackSetProvider

class SoundsTrackSetProvider
(private val soundsClient: SoundsRepository,
 private val algoliaClient: AlgoliaClient,
 private val soundsEndpointClient: SoundsApiClient
) : TrackSetProvider(listOf(Source.SOUNDS, Source.ITUNES)) {

    // Returning null drops the track from the result; a non-null return replaces the original
    // track in the emitted list.
    interface ShareConverter {
        fun convert(soundsTrack: SoundsTrack): SoundsTrack?
    }

    private val converters: MutableMap<Source, ShareConverter>

    init {
        converters = HashMap<Source, ShareConverter>()
    }

    // One converter per source: registering again for the same source replaces the earlier
    // converter.
    fun registerConverter(source: Source, converter: ShareConverter) {
        converters[source] = converter
    }

    override fun loadTracks(id: TrackSetId, limit: Int): Observable<List<SoundsTrack>> {
        // Stays null for types reaching the else branch and for favorites ids other than the
        // shares and likes ids, which leads to the error below.
        var trackList: Observable<List<SoundsTrack>>? = null
        when (id.type) {
            TrackSetType.PLAYLIST -> trackList = soundsClient.getPlaylistTracks(id.id, limit)
            TrackSetType.SEARCH ->
                trackList = algoliaClient
                        .searchTracks(id.id, 20, arrayOf<String>(Source.SOUNDCLOUD.sourceName), limit)
                        .flatMap { tracks ->
                            val trackIds = TrackIdFormatter.formatTrackIds(tracks)
                            // An empty id string skips the second request and emits an empty list;
                            // with a positive limit that list is shorter than the limit, so no
                            // retry follows.
                            if (trackIds.length > 0) {
                                return@flatMap soundsClient.searchTracks2(trackIds)
                            }
                            Observable.just<List<SoundsTrack>>(ArrayList())
                        }
            // Compares the whole TrackSetId by equality with the two ids in the companion object,
            // not just its id string.
            TrackSetType.FAVORITES -> if (id == SHARES_ID) {
                trackList = soundsClient.getShares(limit)
            } else if (id == LIKES_ID) {
                trackList = soundsClient.getLikes(limit)
            }
            TrackSetType.SINGLE_TRACK -> {
                val stream: Observable<SoundsFullTrack> = soundsClient.getTrackStreamLink(
                        id.source, id.id, InviteChannel.INSTAGRAM, limit)
                trackList = stream.map(FullTrackToList)
            }
            // Returns at once, skipping the null check, filtering, conversion and retry applied to
            // every other branch.
            TrackSetType.ARTIST -> return Observable.just(ArrayList())
            // The list is split into items, each item is mapped to its possibly null track, and
            // toList gathers them back into one list; the cast is needed because those elements
            // are nullable.
            TrackSetType.PLAYS -> {
                val feed: Observable<List<SoundsUserData.PlaylistItem>> =
                        soundsClient.getUserPlays2(id.id, limit)
                trackList = feed.flatMapIterable(PlaylistItemsPlays)
                        .map(PlaylistItemTrackPlays)
                        .toList() as Observable<List<SoundsTrack>>
            }
            TrackSetType.PLAYS_TOP -> {
                // PLAYS_TOP and PLAYS_RECENT make the same repository call, differing only in the
                // boolean argument, true here.
                val feed2: Observable<List<SoundsUserData.PlaylistItem>> =
                        soundsClient.getUserPlaysTop2(id.id, limit, true)
                trackList = feed2.flatMapIterable(PlaylistItemsTop)
                        .map(PlaylistItemTrackTop)
                        .toList() as Observable<List<SoundsTrack>>
            }
            TrackSetType.PLAYS_RECENT -> {
                val feed3: Observable<List<SoundsUserData.PlaylistItem>> =
                        soundsClient.getUserPlaysTop2(id.id, limit, false)
                trackList = feed3.flatMapIterable(PlaylistItemsRecent)
                        .map(PlaylistItemTrackRecent)
                        .toList() as Observable<List<SoundsTrack>>
            }
            // RECENT_ACTIVITY and LIKES both load the user's likes through the same flatten, map
            // and regroup chain.
            TrackSetType.RECENT_ACTIVITY, TrackSetType.LIKES -> {
                val feed4: Observable<List<SoundsUserData.PlaylistItem>> =
                        soundsClient.getUserLikes2(id.id, limit)
                trackList = feed4.flatMapIterable(PlaylistItemsLikes)
                        .map(PlaylistItemTrack)
                        .toList() as Observable<List<SoundsTrack>>
            }
            TrackSetType.SHARES -> trackList = soundsClient.getUserShares2(id.id, limit)
            TrackSetType.ENDPOINT -> trackList = soundsEndpointClient.fetchTracks(id, limit)
            TrackSetType.SUGGESTIONS -> trackList = soundsClient.getTrackSuggestions(limit)
            TrackSetType.FOLLOWING_LIKES -> trackList = soundsClient.getFollowingLikes(limit) as Observable<List<SoundsTrack>>
            TrackSetType.MOOD -> trackList = soundsClient.getEmojiTracks(id.id, limit)
            TrackSetType.ARTIST_TOP_TRACKS -> trackList = soundsClient.getArtistTopTracks(id.id, limit)
            else -> {}
        }

        if (trackList == null) {
            return Observable.error(IllegalArgumentException("Unsupported id $id"))
        }

        return trackList.map { tracks ->
            Log.d(TAG, "Received tracks for $id")
            val convertedTracks = ArrayList<SoundsTrack>()
            // Null tracks, including nulls produced by the playlist-item mappers, are removed here
            // along with tracks whose type is NONE or whose source string fails Source.isValid.
            val filteredUnconverted : kotlin.collections.List<SoundsTrack> =
                tracks.filter { x -> (x != null && x.sourceType != Source.NONE && Source.isValid(x.source)) }

            // A valid source with no registered converter is dropped here, so with an empty
            // converter map every page converts to nothing.
            val unconvertedSupport : kotlin.collections.List<SoundsTrack> =
                filteredUnconverted.filter { x -> converters.containsKey(Source.fromString(x.source)) }
            for (unconverted in unconvertedSupport) {
                val source = Source.fromString(unconverted.source)
                val converter = converters[source]
                val converted = if (converter != null) converter . convert (unconverted) else null
                // A converter returning null drops that one track without failing the stream.
                if (converter != null && converted != null) {
                    convertedTracks.add(converted)
                }
            }

            // The flag records whether the backend sent nothing or fewer tracks than asked for, as
            // opposed to sending a full page of tracks that were all dropped.
            Pair(convertedTracks, tracks.isEmpty() || tracks.size < limit)
        }.flatMap { result: Pair<ArrayList<SoundsTrack>, Boolean> ->
            val tracks = result.first
            // If all received unsupported continue feeding
            if (!result.second && tracks.isEmpty()) {
                // Retries with limit one higher, e.g. 20 then 21. It stops once something converts
                // or the backend returns fewer tracks than the limit.
                return@flatMap loadTracks(id, limit + 1)
            }
            // A short page emits its converted tracks even when none survive: with limit 20, a
            // 12-track page that all drops emits an empty list and stops.
            Observable.just<List<SoundsTrack>>(tracks)
        }
    }

    companion object {

        private val TAG = Log.makeTag(SoundsTrackSetProvider::class.java)

        /**
         * These two ids are the only FAVORITES ids loadTracks accepts.
         */
        private val SHARES_ID = TrackSetId.newFavorites(Source.SOUNDS, "shares")
        private val LIKES_ID = TrackSetId.newFavorites(Source.SOUNDS, "likes")
    }
}
