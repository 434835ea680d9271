// Stand-in for the confetti library's ConfettiManager: emits pieces from a source and moves them (velocity, acceleration, rotation) on its view.
package com.github.jinatonic.confetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ConfettiManager {
    private final Random random = new Random();
    private final ConfettoGenerator generator;
    private final ConfettiSource source;
    private final ViewGroup container;
    private final ConfettiView view;
    private final List<Piece> pieces = new ArrayList<>();
    // Each pair is (value, deviation); velocities in px/s, accelerations in px/s², rotation in degrees.
    private float velocityX, velocityXDev, velocityY, velocityYDev;
    private float accelerationX, accelerationXDev, accelerationY, accelerationYDev;
    private float rotation, rotationDev, rotationalVelocity, rotationalVelocityDev;
    private int initialCount;
    private long emissionDuration;
    private float emissionRate;
    /**
     * This stub only stores the flag and never reads it, whereas the confetti library lets a touch
     * on the view catch and drag pieces while it is on.
     */
    private boolean touchEnabled;
    private Interpolator fadeOut;
    private ValueAnimator animator;
    private long lastMillis;
    private float emissionCarry;

    private final class Piece {
        final Confetto confetto;
        final float x0, y0, vx, vy, ax, ay, r0, vr;
        final long born;

        Piece(Confetto confetto, long born) {
            this.confetto = confetto;
            this.born = born;
            float fraction = random.nextFloat();
            x0 = source.getInitialX(fraction);
            y0 = source.getInitialY(fraction);
            vx = spread(velocityX, velocityXDev);
            vy = spread(velocityY, velocityYDev);
            ax = spread(accelerationX, accelerationXDev);
            ay = spread(accelerationY, accelerationYDev);
            r0 = spread(rotation, rotationDev);
            vr = spread(rotationalVelocity, rotationalVelocityDev);
        }

        float t(long now) {
            return (now - born) / 1000f;
        }

        float x(long now) {
            float t = t(now);
            return x0 + vx * t + ax * t * t / 2;
        }

        float y(long now) {
            float t = t(now);
            return y0 + vy * t + ay * t * t / 2;
        }
    }

    /** A manager whose view is made here and added to the container when the animation starts. */
    public ConfettiManager(Context context, ConfettoGenerator generator, ConfettiSource source, ViewGroup container) {
        this(generator, source, container, new ConfettiView(context, null));
    }

    public ConfettiManager(ConfettoGenerator generator, ConfettiSource source, ViewGroup container, ConfettiView view) {
        this.generator = generator;
        this.source = source;
        this.container = container;
        this.view = view;
    }

    private float spread(float value, float deviation) {
        return value + deviation * (random.nextFloat() * 2 - 1);
    }

    /** Horizontal velocity. */
    public ConfettiManager setVelocityX(float value, float deviation) {
        velocityX = value;
        velocityXDev = deviation;
        return this;
    }

    /** Vertical velocity. */
    public ConfettiManager setVelocityY(float value, float deviation) {
        velocityY = value;
        velocityYDev = deviation;
        return this;
    }

    /** Horizontal acceleration. */
    public ConfettiManager c(float value, float deviation) {
        accelerationX = value;
        accelerationXDev = deviation;
        return this;
    }

    /** Vertical acceleration. */
    public ConfettiManager d(float value, float deviation) {
        accelerationY = value;
        accelerationYDev = deviation;
        return this;
    }

    /** Initial rotation. */
    public ConfettiManager e(float value, float deviation) {
        rotation = value;
        rotationDev = deviation;
        return this;
    }

    /** Rotational velocity (degrees per second). */
    public ConfettiManager f(float value, float deviation) {
        rotationalVelocity = value;
        rotationalVelocityDev = deviation;
        return this;
    }

    /** Pieces emitted at once when the animation starts. */
    public ConfettiManager setNumInitialCount(int count) {
        initialCount = count;
        return this;
    }

    /** How long pieces keep being emitted. */
    public ConfettiManager setEmissionDuration(long durationMillis) {
        emissionDuration = durationMillis;
        return this;
    }

    /** Pieces emitted per second while emitting. */
    public ConfettiManager setEmissionRate(float perSecond) {
        emissionRate = perSecond;
        return this;
    }

    /** Fades the pieces out over the emission time with this interpolator. */
    public ConfettiManager enableFadeOut(Interpolator interpolator) {
        fadeOut = interpolator;
        return this;
    }

    /** Whether a touch on the view may catch pieces. */
    public ConfettiManager setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        return this;
    }

    public ConfettiManager animate() {
        stop();
        if (view.getParent() == null) {
            container.addView(view);
        }
        view.bind(this);
        long now = System.currentTimeMillis();
        lastMillis = now;
        final long start = now;
        for (int i = 0; i < initialCount; i++) {
            pieces.add(new Piece(generator.generateConfetto(random), now));
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> step(start));
        animator.start();
        return this;
    }

    private void step(long start) {
        long now = System.currentTimeMillis();
        boolean emitting = now - start < emissionDuration;
        if (emitting && emissionRate > 0) {
            emissionCarry += emissionRate * (now - lastMillis) / 1000f;
            while (emissionCarry >= 1f) {
                pieces.add(new Piece(generator.generateConfetto(random), now));
                emissionCarry -= 1f;
            }
        }
        lastMillis = now;
        int w = view.getWidth();
        int h = view.getHeight();
        for (Iterator<Piece> it = pieces.iterator(); it.hasNext(); ) {
            Piece p = it.next();
            float x = p.x(now);
            float y = p.y(now);
            int size = Math.max(p.confetto.getWidth(), p.confetto.getHeight());
            if (p.t(now) > 0.5f && (x < -size || x > w + size || y < -2 * size - h || y > h + size)) {
                it.remove();
            }
        }
        if (!emitting && pieces.isEmpty()) {
            stop();
        }
        view.invalidate();
    }

    void draw(Canvas canvas) {
        long now = System.currentTimeMillis();
        for (Piece p : pieces) {
            int alpha = 255;
            if (fadeOut != null && emissionDuration > 0 && emissionDuration < Long.MAX_VALUE) {
                float done = Math.min(1f, (now - p.born) / (float) emissionDuration);
                alpha = (int) (255 * (1f - fadeOut.getInterpolation(done)));
            }
            float rot = p.r0 + p.vr * p.t(now);
            p.confetto.draw(canvas, p.x(now), p.y(now), rot, alpha);
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        pieces.clear();
        view.invalidate();
    }
}
