package unnamed;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a track set request: the loaded track set, or the error that stopped it.
 */
public class TrackSetResult {

    public final TrackSetId trackSetId;
    @Nullable public final TrackSet trackSet;
    @Nullable public final Throwable error;

    public TrackSetResult(TrackSetId trackSetId, @Nullable TrackSet trackSet, @Nullable Throwable error) {
        this.trackSetId = trackSetId;
        this.trackSet = trackSet;
        this.error = error;
    }

    public TrackSetId getId() {
        return trackSetId;
    }

    /** The loaded tracks in the older model (id, title, artist, duration, artwork, stream, source). */
    public List<Track> getTracks() {
        // A new list on every call. It stays empty when there is no track set, as with an error
        // result.
        List<Track> tracks = new ArrayList<>();
        if (trackSet != null) {
            for (SoundsTrack t : trackSet.getTracks()) {
                // Fields the older model has but SoundsTrack lacks are null, 0 or false. A missing
                // stream gives Uri.EMPTY, while missing artwork stays null.
                tracks.add(new Track(t.id, t.title, t.getArtistId(), t.getArtistName(), null, null,
                        t.getDuration(), uri(t.artworkURL), uri(t.bigArtworkURL),
                        t.getStreamURL() != null ? Uri.parse(t.getStreamURL()) : Uri.EMPTY, null,
                        t.getSourceType(), null, null, 0, 0, 0, 0, 0, null, false, false, 0));
            }
        }
        return tracks;
    }

    @Nullable
    private static Uri uri(@Nullable String url) {
        return url != null ? Uri.parse(url) : null;
    }
}
