package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The confetti library's bitmaps: one square piece of each color. */
public final class gb {
    private gb() {
    }

    public static List<Bitmap> a(int[] colors, int size) {
        // One bitmap per colour, in colour order. An empty array gives an empty list.
        List<Bitmap> bitmaps = new ArrayList<>();
        // One Paint is reused, with each colour set before its rectangle is drawn.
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
