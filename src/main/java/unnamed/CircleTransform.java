package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a picture to the largest centred circle, for avatars.
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        // Centre crop: a 200 x 100 picture gives a 100 x 100 square taken from x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // For an already square picture createBitmap can return the source itself, which must then
        // stay alive.
        if (squared != source) {
            source.recycle();
        }
        // getConfig can be null; ARGB_8888 keeps the area outside the circle transparent.
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        // Recycled only after drawing, because the shader reads squared.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
