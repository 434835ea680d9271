/*
 * An edit text that draws a fixed prefix string before its content. setPrefix wraps the string in
 * a drawable and sets it as the left compound drawable, so the view reserves its width and draws
 * it on each redraw. The drawable uses the edit text's paint, text size, drawable state and
 * first-line baseline to match the typed text. Its colour comes from prefixTextColors.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.syvinix.soundsapp.ui.common.mfont.MFontEditText;

public class PrefixedEditText extends MFontEditText {

  /**
   * This is an inner class, so getPaint, getTextSize, getDrawableState and getLineBounds below are
   * the enclosing edit text's methods.
   */
  class PrefixDrawable extends Drawable {

    private String prefixText = "";

    public PrefixDrawable(String prefixText) {
      this.prefixText = prefixText;
      // The bounds are the measured text width plus 2px, by the text size; e.g. a prefix measuring
      // 10.6px gives a width of 12.
      setBounds(0, 0,
          (int) getPaint().measureText(this.prefixText) + 2,
          (int) getTextSize());
    }

    @Override public void draw(Canvas canvas) {

      Paint tp = getPaint();
      // The colour follows the edit text's current state through the state list, with 0 as the
      // fallback when no state matches.
      tp.setColor(prefixTextColors.getColorForState(getDrawableState(), 0));

      int offset = getLineBounds(0, null);
      canvas.drawText(prefixText, 0, canvas.getClipBounds().top + offset, tp);
    }

    @Override public void setAlpha(int alpha) {

    }

    @Override public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override public int getOpacity() {
      return 1;
    }
  }

  /**
   * This is initialised after the super constructor returns, so it holds the colours set by XML or
   * style until a setter replaces it.
   */
  private ColorStateList prefixTextColors = getTextColors();

  public PrefixedEditText(Context context) {
    this(context, null);
  }

  public PrefixedEditText(Context context, AttributeSet attrs) {
    // Passing the platform editTextStyle keeps the normal edit-text look when the view is inflated
    // without an explicit style.
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public PrefixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setPrefix(String prefix) {

    // Only the left slot is filled; passing null for the others removes any drawables already set
    // there.
    this.setCompoundDrawables(new PrefixDrawable(prefix), null, null, null);
  }

  public void setPrefixTextColor(int prefixTextColor) {
    prefixTextColors = ColorStateList.valueOf(prefixTextColor);
  }

  public void setPrefixTextColor(ColorStateList prefixTextColor) {
    this.prefixTextColors = prefixTextColor;
  }
}
