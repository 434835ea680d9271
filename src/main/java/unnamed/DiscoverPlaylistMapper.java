package unnamed;

import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection;
import com.syvinix.soundsapp.ui.home.DiscoverFragment;

import rx.functions.Func1;

/**
 * The discover screen's loaded Spotify playlist, paired with its section and row (in Java: Kotlin
 * does not see the section type in the fragment's signature).
 */
public final class DiscoverPlaylistMapper {
    private DiscoverPlaylistMapper() { }

    public static Func1<TrackSet, PlaylistResult> create(SoundsHomeSection.SpotifyPlaylistSection section, Integer key) {
        // The section and row key are captured per load, so each result carries the row it was
        // loaded for.
        return trackSet -> DiscoverFragment.createPlaylistResult(section, key, trackSet);
    }
}
