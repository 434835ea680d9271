// Stand-in for the sliding-tutorial library's page indicator: one dot a page, the current one in the selected colour.
package com.cleveroad.slidingtutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TutorialPageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorOptions options;
    private int pagesCount;
    private int position;
    private float offset;

    public TutorialPageIndicator(Context context) {
        this(context, null);
    }

    public TutorialPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        options = new IndicatorOptions((int) (8 * density), (int) (8 * density), Color.WHITE, Color.GRAY);
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
        invalidate();
    }

    public int getPagesCount() {
        return pagesCount;
    }

    /** Takes the options and the number of pages. */
    public void initWith(IndicatorOptions options, int pagesCount) {
        if (options != null) {
            this.options = options;
        }
        setPagesCount(pagesCount);
    }

    /** Moves the selection to a page, offset (0..1) of the way to the next one. */
    public void onPageScrolled(int position, float offset, boolean repeatable) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pagesCount <= 0) {
            return;
        }
        int size = options.elementSize;
        int step = size + options.elementSpacing;
        float start = (getWidth() - (pagesCount * step - options.elementSpacing)) / 2f;
        float cy = getHeight() / 2f;
        int current = offset >= 0.5f ? (position + 1) % pagesCount : position;
        for (int i = 0; i < pagesCount; i++) {
            paint.setColor(i == current ? options.selectedColor : options.unselectedColor);
            canvas.drawCircle(start + i * step + size / 2f, cy, size / 2f, paint);
        }
    }
}
