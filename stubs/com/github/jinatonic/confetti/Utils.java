// Stand-in for the confetti library's Utils: the bitmaps of the pieces, here one square piece of each color.
package com.github.jinatonic.confetti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private Utils() {
    }

    public static List<Bitmap> generateConfettiBitmaps(int[] colors, int size) {
        List<Bitmap> bitmaps = new ArrayList<>();
        Paint paint = new Paint();
        for (int color : colors) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            paint.setColor(color);
            new Canvas(bitmap).drawRect(0, 0, size, size, paint);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }
}
