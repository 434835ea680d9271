/*
 * Drives a VideoView, a seek bar and a watermark image for one video, and forwards video events
 * and clicks to a VideoWrapperListener. showVideo installs the prepare, error and completion
 * callbacks, then sets the URI. The prepared callback captures the MediaPlayer, which the playback
 * methods need and which stays null until then. The progress field is shared state:
 * setCurrentProgress stores it even without a player, and both preparation and mediaStatusChanged
 * seek back to it. An IllegalStateException from the player drops the stored player, so later
 * calls log a warning and return early until the prepared callback runs again.
 */
package com.syvinix.soundsapp.ui.common.wrapper;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.ui.common.VideoView;

public class VideoPlayerWrapperImpl implements MediaWrappers.VideoPlayerWrapper {

    private static final String tag = Log.makeTag(VideoPlayerWrapperImpl.class);

    /**
     * Last position passed to setCurrentProgress, starting at 0. The player is sought back to it
     * once prepared and after each play/pause change.
     */
    private int progress;

    @BindView(R.id.vh_videoview)
    VideoView videoView;
    @BindView(R.id.video_selector)
    SeekBar videoSelector;
    @BindView(R.id.watermark)
    ImageView watermark;
    @BindView(R.id.close_watermark)
    ImageView closeWatermark;

    /**
     * Null until setListener is called; every callback checks it before use.
     */
    private MediaWrappers.VideoWrapperListener listener;

    /**
     * Assigned only in the prepared callback and cleared by handleIllegalState; null means there
     * is no usable player.
     */
    private MediaPlayer mediaPlayer;

    private Picasso picasso;

    private int watermarkSize;

    @Override
    public void setListener(MediaWrappers.MediaPlayerWrapperListener aListener) {
        // Null is accepted and clears the listener. Any other listener that is not a
        // VideoWrapperListener is rejected, because the video callbacks need that narrower type.
        if (aListener != null && !(aListener instanceof MediaWrappers.VideoWrapperListener)) {
            throw new ClassCastException("VideoPlayerWrapper Listener should override VideoWrapperListener");
        }
        listener = (MediaWrappers.VideoWrapperListener) aListener;
    }

    @Override
    public void showVideo(Uri aVideoUri) {
        // Runs once the VideoView has prepared the media: the player is muted, set to play once,
        // stored, then sought to the remembered progress, with the seek bar max set to the
        // duration.
        videoView.setOnPreparedListener(aMediaPlayer -> {
            int duration = aMediaPlayer.getDuration();
            Log.debug(tag, "Video view prepared, set duration = " + duration);
            aMediaPlayer.setVolume(0F, 0F);
            aMediaPlayer.setLooping(false);
            mediaPlayer = aMediaPlayer;

            // Must follow the assignment above; otherwise setCurrentProgress would see a null
            // player and only store the value.
            setCurrentProgress(progress, duration);

            // Later size changes keep the view's resolution and the listener in step. The direct
            // setResolution call below covers the size already known at prepare time.
            aMediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> {
                videoView.setResolution(width, height);
                if (listener != null) {
                    listener.onResolutionResolved(width, height);
                }
            });
            videoView.setResolution(aMediaPlayer.getVideoWidth(), aMediaPlayer.getVideoHeight());
            aMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            if (listener != null) {
                listener.onDurationResolved(duration);
            }
        });
        // Returning true marks the error as handled, so the completion listener is not called for
        // it; the error is only logged.
        videoView.setOnErrorListener((aMediaPlayer, aError, aExtra) -> {
            Log.warn(tag, String.format("Error with video view, what=%s and extra=%s", aError, aExtra));
            return true;
        });
        videoView.setOnCompletionListener(aMediaPlayer -> {
            if (listener != null) {
                listener.onVideoCompletion();
            }
        });
        // Set last so that all callbacks are in place before preparation can start.
        videoView.setVideoURI(aVideoUri);
    }

    @Override
    public void updateProgress(int aCurrentProgress, int aDuration) {
        // nothing to do here
    }

    @Override
    public void mediaStatusChanged(boolean aPlayStatus) {
        // Without a prepared player the request is dropped with a warning, not queued.
        if (mediaPlayer == null) {
            Log.warn(tag, "Media player status request when it's empty");
            return;
        }
        try {
            // The isPlaying guards make repeated calls with the same status leave playback
            // unchanged.
            if (aPlayStatus) {
                Log.debug(tag, "Start video at position " + progress);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else if (mediaPlayer.isPlaying()) {
                Log.debug(tag, "Pausing video at position " + progress);
                mediaPlayer.pause();
            }
            // Seeks back to the stored progress on every status change. If progress was set to
            // 5000 and the video then played on, pausing returns it to 5000 ms. The seek bar is
            // refreshed at the same time.
            setCurrentProgress(progress, mediaPlayer.getDuration());
        } catch (IllegalStateException e) {
            handleIllegalState(e);
        }
    }

    @Override
    public void watermarkVisibility(boolean aVisible) {
        // The null checks cover calls made before binding or after unbind, when the view fields
        // are null.
        if (watermark != null) {
            watermark.setVisibility(aVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Wired to the close-watermark view by the binding class; does nothing when no listener is
     * set.
     */
    @OnClick(R.id.close_watermark)
    public void onClickCloseWatermark() {
        if (listener != null) {
            listener.onCloseWatermarkClick();
        }
    }

    @Override
    public void closeWatermarkVisibility(boolean aVisible) {
        if (closeWatermark != null) {
            closeWatermark.setVisibility(aVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setWatermark(Uri aImageUri) {
        if (watermark != null) {
            // Scales the image to fit inside a square of watermarkSize on each side. If loading
            // fails, a bundled drawable is shown instead.
            picasso.load(aImageUri)
                    .error(R.drawable.ic_video_player_wrapper_impl)
                    .resize(watermarkSize, watermarkSize)
                    .centerInside()
                    .into(watermark);
        }
    }

    @Override
    public int getCurrentProgress() {
        // Returns -1 when there is no player and 0 after an illegal-state failure, so callers can
        // tell the two cases apart; otherwise it returns the player's position.
        if (mediaPlayer == null) {
            Log.warn(tag, "getCurrentProgress when media player empty");
            return -1;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            handleIllegalState(e);
            return 0;
        }
    }

    @Override
    public void setCurrentProgress(int aProgress, int aMaxProgress) {
        // Stored before the null check, so a call made before preparation still takes effect when
        // the prepared callback seeks to it.
        this.progress = aProgress;
        if (mediaPlayer == null) {
            Log.warn(tag, "setCurrentProgress(" + aProgress + ") with media player empty");
            return;
        }
        try {
            mediaPlayer.seekTo(aProgress);
        } catch (IllegalStateException e) {
            handleIllegalState(e);
        }
        // The seek bar is updated even when the seek failed, but not when there was no player to
        // begin with.
        videoSelector.setMax(aMaxProgress);
        videoSelector.setProgress(aProgress);
    }

    private void handleIllegalState(IllegalStateException aException) {
        Log.error(tag, "Media player illegal state", aException);
        // Dropping the player sends every later call down its null branch instead of hitting the
        // same illegal state again.
        mediaPlayer = null;
    }

}
