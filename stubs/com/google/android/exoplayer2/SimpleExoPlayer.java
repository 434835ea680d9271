// Stand-in for ExoPlayer's SimpleExoPlayer: a player that decodes nothing but keeps its state (prepared source,
// play-when-ready, window and position, which runs on while playing) and reports each change to its listeners
// on the main thread. Once prepared it buffers, then is ready; the duration is unknown and read as 0.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private Surface surface;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int windowIndex;
    private long positionMs;
    private long since = -1;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource source) {
        if (released) return;
        mediaSource = source;
        setState(STATE_BUFFERING);
        main.post(() -> {
            if (!released && mediaSource == source) {
                setState(STATE_READY);
                if (surface != null) for (VideoListener l : videoListeners) l.onRenderedFirstFrame();
            }
        });
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        since = SystemClock.elapsedRealtime();
        final int s = state;
        main.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, s);
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        since = SystemClock.elapsedRealtime();
        main.post(() -> {
            for (EventListener l : listeners) l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            for (EventListener l : listeners) l.onSeekProcessed();
        });
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getCurrentPosition() {
        if (playWhenReady && state == STATE_READY && since >= 0) {
            return positionMs + SystemClock.elapsedRealtime() - since;
        }
        return positionMs;
    }

    @Override
    public long getDuration() {
        // Play services' ExoPlayer gives C.TIME_UNSET for an unknown duration, not 0, so a caller
        // testing for it never matches here.
        return 0;
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
        videoListeners.clear();
        mediaSource = null;
        state = STATE_IDLE;
    }

    private void setState(final int newState) {
        positionMs = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        state = newState;
        final boolean play = playWhenReady;
        main.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(play, newState);
        });
    }
}
