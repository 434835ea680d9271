/*
 * Stores playlist entries as one JSON array under a single preferences key, tags each entry with
 * the time it was wrapped, and serves the list sorted two ways. Every read goes through
 * loadPlaylists, which emits the parsed list once, or an empty list if nothing is stored or
 * parsing fails. Each mutating method reads the list, changes it and hands the whole result to
 * writePlaylistList, which overwrites the key. The id and name of the playlist whose track played
 * last are kept under their own keys.
 */
package com.syvinix.soundsapp.domain.pref

import android.content.Context
import android.support.v4.util.Pair
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import unnamed.BasePreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Singleton
class PlaylistPrefs
@Inject constructor(context: Context)
    : BasePreferences(context, "playlists.prefs") {
    // The non-null assertions throw if either name is null; String.compareTo orders by character
    // code, so uppercase names sort before lowercase ones.
    private val nameComparator = {
        p1: SoundsPlaylistInfo, p2: SoundsPlaylistInfo -> p1.name!!.compareTo(p2.name!!)
    }
    // Newest first
    private val timestampComparator = {
        p1: SavedPlaylist, p2: SavedPlaylist -> p2.timestamp!!.compareTo(p1.timestamp!!)
    }

    // Reads -1 when never set.
    var lastTrackPlayedPlaylistId: Int
        set(value) = prefs.edit().putInt("playlists.last_track_played_playlist.id", value).apply()
        get() = prefs.getInt("playlists.last_track_played_playlist.id", -1)

    var lastTrackPlayedPlaylistName: String
        set(value) = prefs.edit().putString("playlists.last_track_played_playlist.name", value).apply()
        get() = prefs.getString("playlists.last_track_played_playlist.name", "")

    // Built from an existing info; the timestamp is taken when the wrapper is constructed, and
    // Gson stores it under the "timestamp" key beside the inherited fields.
    inner private class SavedPlaylist(playlistInfo: SoundsPlaylistInfo)
        : SoundsPlaylistInfo(playlistInfo) {
            @SerializedName("timestamp")
            val timestamp: Long? = System.currentTimeMillis()
        }

    // Pairs the name-sorted list with the newest-first list. For A saved at 5 and B saved at 9,
    // first is [A, B] and second is [B, A]; zip joins the single emission of each.
    val sortedPlaylists: Observable<Pair<List<SoundsPlaylistInfo>, List<SoundsPlaylistInfo>>>
        get() = loadPlaylists("playlists.all").flatMap { list ->
            Observable.zip(
                Observable.from(list)
                    .map { it as SoundsPlaylistInfo }.toSortedList(nameComparator),
                Observable.from(list)
                    .toSortedList(timestampComparator)
                    .flatMapIterable { it }
                    .map { it as SoundsPlaylistInfo }.toList(),
                { first, second -> Pair.create(first, second) }
                )
        }

    // The "[]" default makes a missing key parse to an empty list instead of null.
    private fun loadPlaylists(key: String): Observable<List<SavedPlaylist>> =
        Observable.create {
            subscriber: Subscriber<in List<SavedPlaylist>> ->
            try {
                val playlists = prefs.getString(key, "[]")
                // An anonymous TypeToken subclass keeps the element type, which plain List::class
                // would lose to erasure.
                val type = object : TypeToken<List<SavedPlaylist>>() {}.type
                subscriber.onNext(Gson().fromJson<List<SavedPlaylist>>(playlists, type))
                subscriber.onCompleted()
            } catch (e: Exception) {
                // Bad JSON is treated as an empty store, so callers still get exactly one list.
                subscriber.onNext(ArrayList<SavedPlaylist>())
                subscriber.onCompleted()
            }

            subscriber.onCompleted()
        }

    fun addPlaylist(info: SoundsPlaylistInfo) {
        loadPlaylists("playlists.all")
            .flatMapIterable { it }
            .map { savedPlaylist ->
                if (savedPlaylist.id == info.id) {
                    // Only the name changes; the entry keeps its old timestamp, so its place in
                    // the newest-first order stays the same.
                    savedPlaylist.name = info.name
                }
                savedPlaylist
            }
            .toList()
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // A playlist not yet stored is appended after the existing entries. On the
                // timestamp sort it appears first, because its time is the latest.
                list -> if (list.none { it.id == info.id }) list.add(SavedPlaylist(info))
                writePlaylistList("playlists.all", list)
            }, {})
    }

    // Drops every entry with the same id, then stores info again as a new entry stamped now, so it
    // moves to the front of the newest-first order.
    fun removePlaylist(info: SoundsPlaylistInfo) {
        loadPlaylists("playlists.all")
            .flatMapIterable { it }
            .filter { savedPlaylist -> savedPlaylist.id != info.id }
            .toList()
            .subscribeOn(Schedulers.computation())
            .subscribe({
                list -> list.add(SavedPlaylist(info))
                writePlaylistList("playlists.all", list)
            }, {})
    }

    fun removePlaylistById(id: Int) {
        loadPlaylists("playlists.all")
            .flatMapIterable { it }
            .filter { savedPlaylist -> savedPlaylist.id != id }
            .toList()
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // An id that matches nothing rewrites the list unchanged.
                list -> writePlaylistList("playlists.all", list)
            }, {})
    }

    fun replacePlaylists(list: List<SoundsPlaylistInfo>) {
        // Each entry is wrapped with the current time, so all of them share nearly the same
        // timestamp. Written at once, as the add-to-playlist dialog reads the list right after.
        Observable.from(list).map { SavedPlaylist(it) }
            .toList()
            .subscribe({ savedLists -> writePlaylistList("playlists.all", savedLists) }, {})
    }

    // Replaces the whole key; apply() updates the in-memory value at once and writes to disk in
    // the background.
    private fun writePlaylistList(key: String, list: List<SavedPlaylist>) {
        val json = Gson().toJson(list)
        prefs.edit().putString(key, json).apply()
    }

    companion object {
        private val SCHEMA_VERSION = 2
    }
}
