/*
 * Draws a contact avatar as a colored circle with a centered capital letter behind whatever image
 * the view holds. setFirstLetter chooses the circle color from the name's hash and builds the
 * paints, then triggers a redraw. onDraw paints the circle and letter before the superclass draws
 * its image, so a loaded picture covers them. Passing null or an empty name clears the circle,
 * leaving only the image.
 */
package com.syvinix.soundsapp.ui.share.select.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.syvinix.soundsapp.ui.common.CompositeImageView;

/**
 * Display contact's avatar or first letter if no avatar.
 */
public class AvatarImageView extends CompositeImageView {

    /**
     * Only the first character of the name, upper-cased; null when there is nothing to show.
     */
    private String firstLetter;
    /**
     * Non-null only after a non-null name was set; onDraw draws nothing of its own while it is
     * null.
     */
    private Paint circlePaint;

    public AvatarImageView(Context context) {
        super(context);
        initPreview();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreview();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreview();
    }

    /**
     * In the layout editor a sample name is set so the preview shows a letter circle without real
     * data.
     */
    private void initPreview() {

        if (isInEditMode()) {
            setFirstLetter("Dodo la saumure");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (circlePaint != null) {
            int width = getWidth();
            // Uses the width for both center and radius, so the circle fills a square of that
            // width; it is drawn before super.onDraw so an image lies on top.
            canvas.drawCircle(width / 2, width / 2, width / 2, circlePaint);
            if (firstLetter != null) {
                // The baseline is moved down by half of (descent + ascent) to center the glyph
                // vertically, since ascent is negative: for ascent -20 and descent 5 the offset is
                // -7.5, giving a baseline of center + 7.5.
                canvas.drawText(firstLetter, width / 2, width / 2 - (AvatarImageView.textPaint.descent() + AvatarImageView.textPaint.ascent()) / 2, textPaint);
            }
        }
        super.onDraw(canvas);
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter == null || firstLetter.length() < 1 ? null : firstLetter.substring(0, 1).toUpperCase();
        if (firstLetter != null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            // The color comes from the whole name's hash rather than the letter, so each name
            // keeps one color: a hash of 12 gives index 12 % 5 = 2, the third color.
            circlePaint.setColor(avatarColors[Math.abs(firstLetter.hashCode()) % avatarColors.length]);

            // The text paint is static, built once and shared by every avatar, with its 24sp size
            // resolved from the first view's display metrics.
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getContext().getResources().getDisplayMetrics()));
            }
        } else {
            circlePaint = null;
        }
        // Requests onDraw so the new letter or cleared circle appears right away.
        invalidate();
    }

    /**
     * Background colors of the letter circle, picked from the hash of the name.
     */
    public static final int[] avatarColors = new int[]{0xFF3844AF, 0xFFE4005B, 0xFF189A50, 0xFFEB6206, 0xFF3844AF};

    /**
     * Shared across all instances; null until the first non-null name is set.
     */
    private static Paint textPaint;
}
