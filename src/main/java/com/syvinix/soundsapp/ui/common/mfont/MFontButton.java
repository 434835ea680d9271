/*
 * Button whose typeface comes from its mfont XML attribute when it is inflated, plus a helper that
 * tints its background.
 */
package com.syvinix.soundsapp.ui.common.mfont;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

public class MFontButton extends Button {

    /**
     * This constructor gets no attributes, so no typeface is applied and the platform default
     * stays.
     */
    public MFontButton(final Context context) {
        super(context);
    }

    public MFontButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypefaceManager.applyFromAttributes(this, context, attrs);
    }

    public MFontButton(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        TypefaceManager.applyFromAttributes(this, context, attrs);
    }

    /**
     * The argument is resolved as a color resource id, not a color value. That color is multiplied
     * into the existing background, which must be non-null.
     */
    public void setButtonColor(final Integer color) {
        this.getBackground().setColorFilter(getContext().getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
    }

}
