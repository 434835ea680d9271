package com.syvinix.soundsapp.ui.common.square;

import android.content.res.TypedArray;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shared helpers for the square views, picking which measured side becomes the square's side.
 */
class SquareUtils {

  /**
   * Enumeration of possible side reference
   */
  enum Reference {
    WIDTH, HEIGHT
  }


  /**
   * Obtains side reference for squaring view
   *
   * @param view View to be squared
   * @param attrs Attributes set
   * @param styleableAttrs Styleable attributes to read reference attr from
   * @param defaultStyleAttr Attribute index for the reference attribute
   * @return Side reference
   */
  static Reference obtainReference(View view,
                                   AttributeSet attrs,
                                   @StyleableRes int[] styleableAttrs,
                                   @StyleableRes int defaultStyleAttr) {
    TypedArray typedArray = view.getContext().getTheme()
        .obtainStyledAttributes(attrs, styleableAttrs, 0, 0);

    try {
      // The stored integer is an index into Reference: 0 is WIDTH, 1 is HEIGHT, and no value gives
      // WIDTH. A value outside 0..1 throws.
      return Reference.values()[typedArray.getInt(defaultStyleAttr, 0)];
    } finally {
      // The TypedArray is recycled in finally, so it is freed even when the lookup throws.
      typedArray.recycle();
    }
  }

  /**
   * Obtains side length in pixels from measured view dimensions
   *
   * @param view View to obtain size from
   * @param sideReference Side to use
   * @return Side length in pixels
   */
  static int getSideLength(View view, Reference sideReference) {
    // Only HEIGHT reads the height; every other value uses the width.
    switch (sideReference) {
      case HEIGHT:
        return view.getMeasuredHeight();
      default:
        return view.getMeasuredWidth();
    }
  }
}
