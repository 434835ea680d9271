/*
 * ImageSpan that holds its drawable only through a weak reference and reloads it with getDrawable
 * once it has been collected. getSize reports the drawable's right bound as the span width and
 * copies the paint's font metrics, so the span does not change the text's line height. draw
 * translates to x and a vertically adjusted y before drawing. Both methods go through
 * getCachedDrawable, so they use the same instance while it is still reachable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class WeakDrawableImageSpan extends ImageSpan {

	public WeakDrawableImageSpan(Context context,
							int drawableRes) {
		super(context, drawableRes);
	}

	private WeakReference<Drawable> drawableRef;

	@Override
	public int getSize(Paint paint,
	                   CharSequence text,
	                   int start,
	                   int end,
	                   Paint.FontMetricsInt fm) {
		// The width is the right edge of the bounds; for example, bounds 0,0,48,48 give a width of
		// 48.
		Drawable drawable = getCachedDrawable();
		Rect rect = drawable.getBounds();
		// fm is null when only the width is requested. When it is given, the paint's metrics are
		// copied in unchanged.
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			fm.ascent = fmPaint.ascent;
			fm.descent = fmPaint.descent;
			fm.top = fmPaint.top;
			fm.bottom = fmPaint.bottom;
		}
		return rect.right;
	}

	@Override
	public void draw(@NonNull Canvas canvas,
	                 CharSequence text,
	                 int start, int end,
	                 float x,
	                 int top,
	                 int y,
	                 int bottom,
	                 @NonNull Paint paint) {
		Drawable drawable = getCachedDrawable();
		// save and restore keep the translation from affecting later drawing on the same canvas.
		canvas.save();
		int imgHeight = drawable.getIntrinsicHeight();
		// center the drawable vertically against the text's font metrics
		int transY = bottom - drawable.getBounds().bottom + (imgHeight - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
		// For example, with bottom 100, bounds bottom 48, intrinsic height 48, descent 10 and
		// ascent -40: (48 - 10 + -40) / 2 = -1, so transY = 100 - 48 - 1 = 51.
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

	private Drawable getCachedDrawable() {
		// Copies the field into a local so that the null check and get act on the same reference.
		WeakReference<Drawable> wr = drawableRef;

		Drawable d = null;

		if (wr != null) {
			d = wr.get();
		}

		// The drawable was never loaded or has been collected, so it is reloaded and a new weak
		// reference replaces the old one.
		if (d == null) {
			d = getDrawable();
			drawableRef = new WeakReference<>(d);
		}

		return d;
	}
}
