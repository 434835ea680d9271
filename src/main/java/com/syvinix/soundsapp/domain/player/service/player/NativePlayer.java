/*
 * Wraps an Android MediaPlayer behind play, pause, resume, stop and seek calls, and keeps its own
 * Status so that commands arriving while a track is still preparing are recorded instead of being
 * sent to the player. play builds a fresh MediaPlayer and prepares it asynchronously. onPrepared
 * then either starts playback through resume or settles in PAUSED, depending on whether pause was
 * called in between. Buffering updates feed loadedUntil, which caps seeks. Each command that
 * reaches the player is reported to the listener when one is set.
 */
package com.syvinix.soundsapp.domain.player.service.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.syvinix.soundsapp.data.music.model.SimpleTrack;

import unnamed.AbstractPlayer;
import unnamed.LogHelper;

/**
 * Service impl with native player
 */
public class NativePlayer extends AbstractPlayer {

    private static final String TAG = LogHelper.tag(NativePlayer.class);


    private final Context context;

    //This one could be invalid !
    private MediaPlayer mediaPlayer;

    /**
     * Recomputed by onBufferingUpdate and reset to 0 on each load, so until the first buffering
     * report every allowed seek lands at 0.
     */
    private int loadedUntil = 0; // The loaded Until point in ms
    /**
     * WAIT_PLAYING and WAIT_PAUSED mark a player still preparing, holding the state to apply once
     * onPrepared fires.
     */
    private Status status = Status.STOPPED;

    public NativePlayer(Context context) {
        this.context = context;
    }

    public void reset() {
        // Do nothing
    }


    @Override
    public boolean play(SimpleTrack track) {
        // Always returns true; a load failure is reported later through onLoadFailed, not through
        // this result.
        loadTrack(track.getStream(), 0);
        return true;
    }

    @Override
    public void resume() {
        // While preparing, only the wanted state is flipped back, and onPrepared will start
        // playback.
        if (Status.WAIT_PAUSED.equals(status)) {
            LogHelper.debug(TAG, "Status changed to wait playing");
            status = Status.WAIT_PLAYING;
            return;
        }

        if (mediaPlayer == null) {
            LogHelper.warn(TAG, "Can't resume player, forgot to call start ?");
            return;
        }
        // In WAIT_PLAYING, isPlaying reports true before the player has started, so the status
        // check lets the call from onPrepared reach start.
        if (!Status.WAIT_PLAYING.equals(status) && isPlaying()) {
            LogHelper.warn(TAG, "Invalid state for play: already playing");
            return;
        }

        status = Status.PLAYING;
        LogHelper.debug(TAG, "(re)start music player");

        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            LogHelper.error(TAG, "Error while playing music", e);
            // A failed start tears down the player and sends onStopped instead of onPlaying.
            stop();
            return;
        }

        if (listener != null) {
            listener.onPlaying();
        }
    }

    @Override
    public void pause() {
        // Pausing while preparing only records WAIT_PAUSED; onPrepared then moves to PAUSED
        // without starting.
        if (Status.WAIT_PLAYING.equals(status)) {
            LogHelper.debug(TAG, "Status changed to wait paused");
            status = Status.WAIT_PAUSED;
            return;
        }

        if (mediaPlayer == null) {
            LogHelper.warn(TAG, "Can't pause player, forgot to call start ?");
            return;
        }
        if (!isPlaying()) {
            LogHelper.warn(TAG, "Can't pause player, I'm not playing");
            return;
        }

        status = Status.PAUSED;
        LogHelper.debug(TAG, "Pause music player");

        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            LogHelper.error(TAG, "Error while pausing music", e);
            stop();
            return;
        }

        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public void stop() {
        // onStopped is sent only when a player existed, so a second stop only logs.
        if (stopPlayer()) {
            if (listener != null) {
                listener.onStopped();
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 with no player or while preparing, so position and duration are only asked of
        // a prepared player.
        return isPrepared()
                ? mediaPlayer.getCurrentPosition()
                : 0;
    }

    @Override
    public int getDuration() {
        return isPrepared()
                ? mediaPlayer.getDuration()
                : 0;
    }

    @Override
    public void seekTo(int l) {
        // Seeks requested while the track is still preparing for playback are dropped, not queued.
        if (mediaPlayer == null || Status.WAIT_PLAYING.equals(status)) {
            LogHelper.debug(TAG, "Nothing to restart because no player or not prepared");
            return;
        }

        int wantedPos = l;
        // Clamps to the buffered point: with loadedUntil 99999, a request for 150000 becomes
        // 99999.
        if (wantedPos >= loadedUntil) {
            LogHelper.info(TAG, "Music not loaded at " + wantedPos +
                    ", we have until " + loadedUntil);
            wantedPos = loadedUntil;
        }

        try {
            LogHelper.debug(TAG, "Seek to " + wantedPos);
            mediaPlayer.seekTo(wantedPos);
        } catch (Exception e) {
            LogHelper.error(TAG, "Failed to seekTo", e);
            stop();
        }
    }

    @Override
    public boolean isPlaying() {
        // Returning true in WAIT_PLAYING reflects the intent to play before the MediaPlayer itself
        // runs.
        return mediaPlayer != null &&
            (Status.WAIT_PLAYING.equals(status) || mediaPlayer.isPlaying());
    }

    /**
     * Releases any previous player, then creates, configures and starts preparing a new one. Setup
     * failures release the partial player and retry recursively with attempt 0, 1, 2, so there are
     * up to three tries before onLoadFailed.
     */
    private void loadTrack(Uri uri, int attempt) {
        // Stop if playing
        if (mediaPlayer != null) {
            stopPlayer();
        }
        status = Status.WAIT_PLAYING;
        loadedUntil = 0;

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnErrorListener(NativePlayer::onError);
            mediaPlayer.setOnBufferingUpdateListener(this::onBufferingUpdate);
            mediaPlayer.setOnPreparedListener(this::onPrepared);

            // Returns at once; onPrepared fires later, or onError if preparation fails.
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            } catch (Exception ex1) {
                // we don't care
            }
            mediaPlayer = null;
            String message = "Error with listening " + uri + " " + attempt + " times, " + ex;
            if (attempt < 2) {
                // log without stack and retry
                LogHelper.warn(TAG, message);
                loadTrack(uri, attempt + 1);
            } else {
                // This is the real error for last attempt
                LogHelper.error(TAG, message, ex);

                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        }
    }

    private void onCompletion(MediaPlayer mediaPlayer) {
        LogHelper.debug(TAG, "Music ending");
        if (listener != null) {
            listener.onTrackCompleted();
        }
    }

    /**
     * Returning false leaves the error unhandled, so MediaPlayer then calls the completion
     * listener and the listener receives onTrackCompleted.
     */
    private static boolean onError(MediaPlayer mp, int what, int extra) {
        LogHelper.warn(TAG, "Error with what=" + what + " and extra=" + extra);
        return false;
    }

    /**
     * Converts the buffered percent to milliseconds, minus one to stay inside the buffered range.
     * A duration of 200000 at 50% gives (10000000 - 1) / 100 = 99999, and 0% gives -1 / 100, which
     * integer division truncates to 0. Ignored until the player is prepared.
     */
    private void onBufferingUpdate(MediaPlayer player, int percent) {
        if (!isPrepared()) {
            return;
        }

        // percent is percent of buffering
        // For 0 return 0
        loadedUntil = Math.max(
            0,
            ((mediaPlayer.getDuration() * percent - 1) / 100)
        );
    }

    /**
     * Applies the state requested while preparing: WAIT_PLAYING starts through resume, and any
     * other status becomes PAUSED.
     */
    private void onPrepared(MediaPlayer mediaPlayer) {
        if (Status.WAIT_PLAYING.equals(status)) {
            resume();
        } else {
            LogHelper.debug(TAG, "Music paused after prepare completion, current status: " + status);
            status = Status.PAUSED;
        }
    }

    /**
     * Warning, this thing is not like isPlaying even if similar
     * In isPlaying intention is important: we want the user to initiate the action when he is calling it.
     * But is prepared is only a state in player life and it is used internally (ex: calling player
     * control)
     *
     * We underline that someone is preparing when he is.
     */
    private boolean isPrepared() {
        return mediaPlayer != null &&
                !status.equals(Status.WAIT_PLAYING) && !status.equals(Status.WAIT_PAUSED);
    }

    /**
     * Returns whether there was a player to stop. Stop and release failures are swallowed, so
     * mediaPlayer is always cleared and the next load starts fresh.
     */
    private boolean stopPlayer() {
        if (mediaPlayer == null) {
            LogHelper.info(TAG, "Can't stop music player ...");
            return false;
        }

        status = Status.STOPPED;
        LogHelper.debug(TAG, "Stop music player");
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            LogHelper.error(TAG, "Error while stopping music", e);
        }

        try {
            mediaPlayer.release();
        } catch (Exception e) {
            // Don't care
        }
        mediaPlayer = null;
        return true;
    }

    enum Status {
        WAIT_PLAYING,
        WAIT_PAUSED,

        PLAYING,
        PAUSED,

        STOPPED
    }

}
