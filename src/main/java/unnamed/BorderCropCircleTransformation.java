/*
 * Crops a bitmap to its centered square and paints it as a circle inset inside a filled circular
 * border of the given color, as a Picasso transformation. transform builds a new ARGB_8888 bitmap,
 * draws the border disc first and then the image disc at 90% of its radius on top, and recycles
 * the source. If any exception is thrown along the way, it logs the error and returns the source
 * unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;
import com.syvinix.soundsapp.common.Log;

public class BorderCropCircleTransformation implements Transformation {
	private static final String logTag = Log.tag(BorderCropCircleTransformation.class);
	private int borderColor;

	public BorderCropCircleTransformation(final int borderColor) {
		this.borderColor = borderColor;
	}

	@Override
	public Bitmap transform(final Bitmap source) {
		try {
			// The square side is the shorter dimension, and x and y offset it to the center. For
			// example, a 300x200 source gives size 200, x 50 and y 0.
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;
			Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(result);
			Paint imagePaint = new Paint();
			Paint borderPaint = new Paint();
			BitmapShader shader =
					new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Shifts the shader so the centered square lands at the result's origin. A square
			// source needs no matrix.
			if (x != 0 || y != 0) {
				Matrix matrix = new Matrix();
				matrix.setTranslate(-x, -y);
				shader.setLocalMatrix(matrix);
			}
			imagePaint.setShader(shader);
			imagePaint.setAntiAlias(true);
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setColor(borderColor);
			borderPaint.setAntiAlias(true);

			float rBorder = size / 2f;
			// For size 200 the border disc has radius 100 and the image disc radius 90, which
			// leaves a 10 px colored ring.
			float rImage = rBorder * 0.9f;

			// The border is drawn first so the image disc covers all of it except the outer ring.
			canvas.drawCircle(rBorder, rBorder, rBorder, borderPaint);
			canvas.drawCircle(rBorder, rBorder, rImage, imagePaint);
			// The source is recycled only after both circles are drawn, and the new bitmap is
			// returned in its place.
			source.recycle();

			return result;
		} catch (Exception e) {
			Log.error(logTag, "Error while transforming bitmap: " + e, e);
			return source;
		}
	}

	@Override
	public String key() {
		return "BorderCropCircleTransformation()";
	}
}
