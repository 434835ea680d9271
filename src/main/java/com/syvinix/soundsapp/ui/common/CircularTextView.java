/*
 * Draws a text view on top of a filled, anti-aliased circle whose color comes from resources. The
 * circle is sized to the larger of the view's two sides.
 */
package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;

public class CircularTextView extends TextView {

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();

        circlePaint.setColor(resolveColor(R.color.red));

        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Example: a 120 by 80 view gives a diameter of 120 and a radius of 60, so the circle is
        // centred at 60,60 with radius 60.
        int h = this.getHeight();
        int w = this.getWidth();


        // Diameter of the circle
        int diameter = (h > w ? h : w);

        // Radius of the circle
        int radius = diameter / 2;

        // Set the height and the width of the view
        this.setHeight(diameter);
        this.setWidth(diameter);

        // Draw the filled circle
        canvas.drawCircle(radius, radius, radius, circlePaint);

        // The circle is painted first so that the text drawn by the superclass lands on top of it.
        super.draw(canvas);
    }

    private int resolveColor(int colorId) {
        // From API level 23 the two-argument getColor is used with a null theme. Older levels use
        // the one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? getContext().getResources().getColor(colorId, null)
                : getContext().getResources().getColor(colorId);
    }

    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
    }

}
