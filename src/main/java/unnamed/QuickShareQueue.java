package unnamed;

import com.syvinix.soundsapp.data.music.model.Track;

/** Takes the tracks to quick-share, one after the other. */
public interface QuickShareQueue {
    /**
     * Tracks are taken in the order they were enqueued.
     */
    void enqueue(Track track);
}
