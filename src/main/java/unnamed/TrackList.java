package unnamed;

import com.syvinix.soundsapp.data.music.model.Track;

import java.util.List;

/**
 * Tracks shown together, such as an artist's top songs on the back of a player card.
 */
public class TrackList {

    private final List<Track> tracks;

    /**
     * The given list is held itself, so later changes to it show here.
     */
    public TrackList(List<Track> tracks) {
        this.tracks = tracks;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
