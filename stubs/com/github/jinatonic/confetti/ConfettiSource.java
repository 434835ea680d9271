// Stand-in for the confetti library's ConfettiSource: the line (x0,y0)-(x1,y1) the pieces start from.
package com.github.jinatonic.confetti;

public class ConfettiSource {
    private final int x0;
    private final int y0;
    private final int x1;
    private final int y1;

    public ConfettiSource(int x0, int y0, int x1, int y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public float getInitialX(float fraction) {
        return x0 + (x1 - x0) * fraction;
    }

    public float getInitialY(float fraction) {
        return y0 + (y1 - y0) * fraction;
    }
}
