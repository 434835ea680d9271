// Stand-in for the confetti library's ConfettiView: the overlay on which a ConfettiManager's pieces are drawn.
package com.github.jinatonic.confetti;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ConfettiView extends View {
    private ConfettiManager manager;

    public ConfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(ConfettiManager manager) {
        this.manager = manager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (manager != null) {
            manager.draw(canvas);
        }
    }
}
