package unnamed

import com.google.android.exoplayer2.source.MediaSource

/**
 * The stories' playlist: the media sources added in order, played one after the other; the
 * player is prepared with it and a source's index is its window index.
 */
class LoadControlImpl : MediaSource {

    private val sources = ArrayList<MediaSource>()

    fun addMediaSource(source: MediaSource) {
        sources.add(source)
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getSize() - 1; sources are never removed.
     */
    fun getMediaSource(index: Int): MediaSource = sources[index]

    fun getSize(): Int = sources.size
}
