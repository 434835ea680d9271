package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvinix.soundsapp.common.Log;

/**
 * VideoView that, once a resolution is set, grows to cover its parent while keeping the video's
 * aspect ratio, cropping any overflow.
 */
public class VideoView extends android.widget.VideoView{

    private static final String TAG = Log.a(VideoView.class);

    private int videoWidth = 0;
    private int videoHeight;

    public VideoView(Context context) {
        super(context);

    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until setResolution gives a nonzero width, the default measuring is used. A zero height
        // with a nonzero width would divide by zero below.
        if (videoWidth == 0) {
            // Video not yet ready. We can't do anything here yet.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // We know the resolution of the video, so scale it to fill the entire parent.
            final View parent = (View) this.getParent();

            final int parentHeight = parent.getHeight();
            final int parentWidth = parent.getWidth();

            // Example: parent 1080x1920 and video 1280x720. Width is max(1080, 1920 * 1280 / 720),
            // so 3413, and height is max(1920, 1080 * 720 / 1280), so 1920: 16:9, as the video.
            final int measuredWidth = Math.max(parentWidth, parentHeight * videoWidth / videoHeight);
            final int measuredHeight = Math.max(parentHeight, parentWidth * videoHeight / videoWidth);

            Log.b(TAG, String.format("Parent is %sx%s. Video is %sx%s and measured will be %sx%s", parentWidth, parentHeight, videoWidth, videoHeight, measuredWidth, measuredHeight));

            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    public void setResolution(int videoWidth, int videoHeight) {
        Log.b(TAG, "New video resolution=" + videoWidth + "x" + videoHeight);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        // A layout pass is requested so that onMeasure applies the new size, then a redraw.
        requestLayout();
        invalidate();
    }

}
