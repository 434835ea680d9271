// Stand-in for the confetti library's BitmapConfetto: a piece drawn from a bitmap.
package com.github.jinatonic.confetti.confetto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A confetti piece drawn from a bitmap.
 */
public class BitmapConfetto extends Confetto {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapConfetto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas, float x, float y, float rotation, int alpha) {
        paint.setAlpha(alpha);
        canvas.save();
        canvas.rotate(rotation, x, y);
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }
}
