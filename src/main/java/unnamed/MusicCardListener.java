package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.music.model.Track;

/**
 * What a player card's buttons ask of the player screen.
 */
public interface MusicCardListener {
    void onShare(Track track);

    void onInstagramShare(Track track);

    void onMessengerShare(Track track);

    /**
     * Receives a link rather than a track, unlike the share callbacks.
     */
    void onOpenPermalink(Uri permalink);
}
