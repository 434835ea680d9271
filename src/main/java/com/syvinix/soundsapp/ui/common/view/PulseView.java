package com.syvinix.soundsapp.ui.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A "live" marker: a dot with a ring that grows and fades out, again and again once started.
 */
public class PulseView extends View {

    private static final long PERIOD_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public PulseView(Context context) {
        this(context, null);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF3B30);
    }

    /** Starts the pulse; a running pulse starts over. */
    public void start() {
        // The old animator is stopped first, so two animators never update fraction at once.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With fraction at 0 the ring is fully opaque at dot size, so a stopped view shows only
        // the dot.
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An infinite animator would keep running after detach, so it is cancelled here.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // Example: in a 60x60 view, max is 30 and dot is 10. At fraction 0.5 the ring has radius
        // 20 and alpha 127.
        float dot = max / 3f;
        paint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawCircle(cx, cy, dot + (max - dot) * fraction, paint);
        // Full alpha is restored so the dot is always drawn opaque.
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, dot, paint);
    }
}
