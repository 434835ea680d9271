/*
 * An ImageView that can draw one extra drawable over its normal image, stretched to fill the whole
 * view.
 */
package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImagesView extends ImageView {
    private Drawable drawable;

    public ImagesView(Context context) {
        super(context);
    }

    public ImagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            // Bounds are set again on each draw so the overlay follows size changes.
            drawable.setBounds(0,0,getWidth(),getHeight());
            drawable.draw(canvas);
        }
    }

    public void setExtraDrawable(@Nullable Drawable extraDrawable) {
        this.drawable = extraDrawable;
        // Forces a redraw so that a new overlay appears, or a removed one (null) disappears.
        invalidate();
    }
}
