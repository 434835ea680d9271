// Stand-in for the scalable-videoview library's ScalableVideoView: a TextureView playing its source with a MediaPlayer.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Unlike the library's view, this stub never listens for the video size or sets a transform matrix
 * from it, so each frame is stretched to fill the whole view.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer();
            if (isAvailable()) {
                player.setSurface(new Surface(getSurfaceTexture()));
            }
        } else {
            player.reset();
        }
        return player;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        player().setDataSource(context, uri);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public boolean isLooping() {
        return player != null && player.isLooping();
    }

    /** Prepares the source in the background; the listener hears when it is ready. */
    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
        player.prepareAsync();
    }

    /** Starts playing. */
    public void start() {
        player.start();
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
