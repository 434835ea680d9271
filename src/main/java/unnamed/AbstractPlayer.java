package unnamed;

import com.syvinix.soundsapp.data.music.model.SimpleTrack;

/**
 * Base of the players that play a SimpleTrack: the playback calls and the one listener they report to.
 */
public abstract class AbstractPlayer {

    /** Null when nobody listens; players check it before each callback. */
    protected Listener listener;

    /**
     * Holds one listener; setting a new one replaces the previous, and null detaches it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract boolean play(SimpleTrack track);

    public abstract void resume();

    public abstract void pause();

    public abstract void stop();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract void seekTo(int positionMs);

    public abstract boolean isPlaying();

    /** Player events. */
    public interface Listener {
        /**
         * Implementations decide when each event fires; the listener can be null at that moment.
         */
        void onPlaying();

        void onPaused();

        void onStopped();

        void onLoadFailed();

        void onTrackCompleted();
    }
}
