/*
 * Draws a filled circle as wide as the view, with a letter or short text centred on it, beneath
 * whatever the parent CompositeImageView draws. setFirstLetter picks the circle color from the
 * name's hash and uses the name's first character, while setText takes an explicit text and a
 * color resource. Both setters invalidate so the view redraws. The text paint is static, so every
 * instance shares one text size and the white color, fixed by whichever call creates the paint
 * first.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.syvinix.soundsapp.ui.common.CompositeImageView;

public class AvatarImageView extends CompositeImageView {

    private static Paint textPaint;
    public static final int[] avatarColors = new int[]{
            0xFF3844AF,
            0xFFE4005B,
            0xFF189A50,
            0xFFEB6206,
            0xFF3844AF,
    };

    private Paint circlePaint;
    private String firstLetter;

    public AvatarImageView(Context context) {
        super(context);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In the layout editor's preview a placeholder name is set so the circle and letter are
     * visible.
     */
    private void init() {
        if (isInEditMode()) {
            setFirstLetter("Dodo la saumure");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (circlePaint != null) {
            int x = getWidth() / 2;
            int y = getWidth() / 2;

            int radius = getWidth() / 2;
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to centre the glyphs: ascent -20 and descent 5 give an offset of -7.5, putting
            // the baseline 7.5 px below the centre.
            float textyOffset = (textPaint.descent() + textPaint.ascent()) / 2f;

            canvas.drawCircle(x, y, radius, circlePaint);
            if (firstLetter != null) {
                canvas.drawText(firstLetter, x, y - textyOffset, textPaint);
            }
        }
        super.onDraw(canvas);
    }

    public void setFirstLetter(String name) {
        firstLetter = name != null && name.length() >= 1
                ? name.substring(0, 1).toUpperCase()
                : null;

        if (name != null) {
            // Set the background color
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            // The name picks one of the five colors, so equal names get equal colors: for "Al" the
            // hash is 65*31+108 = 2123, and 2123 % 5 = 3.
            circlePaint.setColor(avatarColors[Math.abs(name.hashCode()) % avatarColors.length]);

            // Set the text size depending on screen density
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(0xFFFFFFFF);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getContext()
                                .getResources()
                                .getDisplayMetrics()));
            }

        } else {
            circlePaint = null;
        }

        invalidate();
    }

    /**
     * Unlike setFirstLetter, this draws the whole text. textSizeInSp only applies if no instance
     * has created the shared text paint yet.
     */
    public void setText(@NonNull String text, int textSizeInSp, @ColorRes int colorId) {

        // Set the background color
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getContext().getResources().getColor(colorId));

        firstLetter = text;

        // Set the text size depending on screen density
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeInSp, getContext()
                            .getResources()
                            .getDisplayMetrics()));
        }

        invalidate();
    }
}
