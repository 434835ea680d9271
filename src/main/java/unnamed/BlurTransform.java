package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Blurs a picture (a box blur of radius 8, run across then down), for the music cover behind a rank.
 */
public class BlurTransform implements Transformation {

    private static final int RADIUS = 8;

    public BlurTransform(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        // The first pass runs along rows (neighbours 1 apart, rows width apart). The second runs
        // down the columns of that result and writes back into pixels.
        blur(pixels, across, width, height, 1, width);
        blur(across, pixels, height, width, width, 1);
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // A transformation that returns a new bitmap recycles its source, as Picasso expects.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    /** Averages each pixel with its neighbours along one direction: step between them, next between lines. */
    private static void blur(int[] in, int[] out, int length, int lines, int step, int next) {
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours.
                // With radius 8, pixel 0 averages 9 pixels and a middle pixel averages 17.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int pixel = in[line * next + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of going negative for
                    // opaque pixels.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[line * next + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public String key() {
        // The radius is part of the cache key, so changing it gives separate cached results.
        return "blur(" + RADIUS + ")";
    }
}
