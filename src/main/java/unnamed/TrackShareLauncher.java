/*
 * Builds a plain-text ACTION_SEND intent with the track's text and starts it through
 * Intent.createChooser from the held Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.syvinix.soundsapp.data.music.model.Track;

/**
 * Shares a track from a screen to the apps the person picks (the system chooser), with its
 * "Artist - Title" and link.
 */
public class TrackShareLauncher {

    private final Activity activity;

    public TrackShareLauncher(Activity activity) {
        this.activity = activity;
    }

    /** Opens the chooser for the track; a reshare is the same share made again. */
    public void share(Track track, boolean reshare) {
        // For artist A, title B and permalink p the text is "A - B p"; with a null permalink it is
        // just "A - B", with no trailing space.
        String text = track.getArtist() + " - " + track.getTitle()
                + (track.getPermalink() != null ? " " + track.getPermalink() : "");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
