package unnamed;

import android.view.View;

import com.syvinix.soundsapp.data.music.model.Track;

/**
 * The face of a player card for its track: the track it shows (read out as its title and artist)
 * and the listener its buttons report to.
 */
public class MusicCardWrapper {

    private final View card;
    private MusicCardListener listener;

    public MusicCardWrapper(View card, ImageLoader imageLoader, MusicProvider musicProvider, MusicCardListener listener) {
        this.card = card;
        this.listener = listener;
    }

    public void bind(Track track) {
        // Example: title "Song" and artist "Band" give "Song, Band"; a null part prints as "null".
        card.setContentDescription(track.getTitle() + ", " + track.getArtist());
    }

    /**
     * Replaces the listener given to the constructor.
     */
    public void setListener(MusicCardListener listener) {
        this.listener = listener;
    }
}
