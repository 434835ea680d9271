package unnamed;

import com.syvinix.soundsapp.data.music.model.Track;

import java.util.List;

/**
 * Tracks to play one after the other, under a name (a radio tab's queue holds its one stream).
 */
public class TrackQueue {

    public final String name;
    public final List<Track> tracks;

    /**
     * The given list is held itself, not copied; changes to it show in the queue.
     */
    public TrackQueue(String name, List<Track> tracks) {
        this.name = name;
        this.tracks = tracks;
    }
}
