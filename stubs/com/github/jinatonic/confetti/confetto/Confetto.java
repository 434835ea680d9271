// Stand-in for the confetti library's Confetto: one piece that draws itself at a place, turned and faded.
package com.github.jinatonic.confetti.confetto;

import android.graphics.Canvas;

public abstract class Confetto {
    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the piece centred on (x, y), turned by rotation degrees, with alpha 0..255. */
    public abstract void draw(Canvas canvas, float x, float y, float rotation, int alpha);
}
