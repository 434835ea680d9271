/*
 * Supplies tracks from the device's MediaStore audio library as SoundsTrack objects for the
 * LIBRARY source. loadTracks returns a single page: the query runs on the io scheduler, optionally
 * filtered by the text in the set id, and any later offset gets an Observable of null. queryTracks
 * first builds an album-id-to-art-path map with queryAlbumArt, then reads each song row and
 * attaches its art.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers

class LocalLibrarySource @Inject constructor(private val context: Context) : TrackSource(listOf(Source.LIBRARY)) {

    override fun loadTracks(id: TrackSetId, offset: Int): Observable<List<SoundsTrack>> {
        var query: String? = null
        // All matching tracks come back in the first call, so a positive offset means there is
        // nothing more to load.
        if (offset > 0) {
            return Observable.just(null)
        }

        // An empty id leaves query null, which lists every music track without a text filter.
        if (!StringChecks.isEmpty(id.id)) {
            query = id.id
        }
        // Copied into a val so that the lambda captures a value that cannot change.
        val q = query
        return Observable.fromCallable { queryTracks(context.contentResolver, q) }.subscribeOn(Schedulers.io())
    }

    private fun queryTracks(resolver: ContentResolver, query: String?): List<SoundsTrack> {
        val songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val artUri = queryAlbumArt(resolver, true)

        val proj = arrayOf(MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.MIME_TYPE)

        // Keeps only rows flagged as music that are at least 15 seconds long, since DURATION is in
        // milliseconds.
        var sel = "${MediaStore.Audio.Media.DURATION}>= 15000 AND ${MediaStore.Audio.Media.IS_MUSIC} != 0"
        var selArgs: Array<String>? = null
        if (query != null) {
            val lower = query.toLowerCase()
            // One lowercase %text% pattern is bound to three placeholders, so a match in title,
            // album or artist is enough; "Rock" matches an album "Classic rock".
            val like = "%$lower%"
            sel += (" AND (LOWER("
                + "${MediaStore.Audio.Media.TITLE}"
                + ") LIKE ? OR LOWER("
                + "${MediaStore.Audio.Media.ALBUM}"
                + ") LIKE ? OR LOWER("
                + "${MediaStore.Audio.Media.ARTIST}"
                + ") LIKE ?)")
            selArgs = arrayOf(like, like, like)
        }

        val result = resolver.query(songUri, proj, sel, selArgs, null) ?: throw RuntimeException("Songs cursor null !")

        // Column indexes are resolved once, in the same order as proj, and then read by position
        // in the loop.
        val columns = IntArray(proj.size)
        for (i in proj.indices) {
            columns[i] = result.getColumnIndex(proj[i])
        }

        val tracks = ArrayList<SoundsTrack>(result.count)

        while (result.moveToNext()) {
            val id = result.getInt(columns[0])
            val title = result.getString(columns[1])
            val albumId = result.getInt(columns[2])
            val album = result.getString(columns[3])
            val artist = result.getString(columns[4])
            val duration = result.getInt(columns[5])
            val file = result.getString(columns[6])
            val mime = result.getString(columns[7])
            // Albums without art are absent from the map, so this lookup yields null for them.
            val artworkUri = UriUtils.fromFilePath(artUri[albumId])
            val fileUri = UriUtils.fromFilePath(file)!!

            tracks.add(SoundsTrack(id.toString(), title, null, artist, null, album, duration, artworkUri, fileUri,
                mime, Source.LIBRARY, null, null, 0L, 0L, 0L, 0L, 0L, 0L, null, false, false, 0))
        }

        result.close()

        return tracks
    }

    private fun queryAlbumArt(resolver: ContentResolver, external: Boolean): Map<Int, String> {
        val artUri = if (external) MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI else MediaStore.Audio.Albums.INTERNAL_CONTENT_URI

        val proj = arrayOf(MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART)

        val selection = "${MediaStore.Audio.Albums.ALBUM_ART} IS NOT NULL"

        // Only albums with an ALBUM_ART value are requested; the null check below still guards
        // each row.
        val result = resolver.query(artUri, proj, selection, null, null) ?: throw RuntimeException("Albums cursor null !")

        val columns = IntArray(proj.size)
        for (i in proj.indices) {
            columns[i] = result.getColumnIndex(proj[i])
        }

        val albumArtUri = HashMap<Int, String>()

        while (result.moveToNext()) {
            val id = result.getInt(columns[0])
            val artUriText = result.getString(columns[1])
            if (artUriText != null) {
                albumArtUri.put(id, artUriText)
            }
        }

        result.close()

        return albumArtUri
    }


}
