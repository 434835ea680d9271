// Stand-in for the loading-dots library's LoadingDots: a row of dots that fills up in turn while shown.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoadingDots extends TextView {
    private static final long STEP_MS = 300;
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 4;
            show();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show();
    }

    private void show() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            dots.append(i < step ? '\u25CF' : '\u25CB');
        }
        setText(dots);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(tick, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
