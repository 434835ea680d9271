/*
 * Text span that swaps in a given Typeface whenever text is measured or drawn. If the paint
 * already asks for bold or italic and the new typeface lacks that style, the span fakes it. Both
 * hooks share one static helper, so the measured width matches the drawn text.
 */
package com.syvinix.soundsapp.ui.common.mfont;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypeFaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypeFaceSpan(final String family, final Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    private static void applyTypefaceStyle(final Paint paint, final Typeface tf) {
        final Typeface paintTf = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked. Example: a bold-italic
        // paint (3) with a bold typeface (1) gives 3 & ~1 = 2, so only italic is faked, by skewing
        // the text.
        final int existingStyle = paintTf == null ? 0 : paintTf.getStyle();

        // styles requested by the paint that the typeface itself doesn't provide are faked
        final int newStyle = existingStyle & ~tf.getStyle();
        if ((newStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((newStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);

    }

}
