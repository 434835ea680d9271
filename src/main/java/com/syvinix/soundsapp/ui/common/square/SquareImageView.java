/*
 * Square ImageView: it measures as usual, then overwrites both dimensions with the measured width
 * or height, whichever the XML attributes select. It defaults to width.
 */
package com.syvinix.soundsapp.ui.common.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ResourceIds;

public class SquareImageView extends ImageView {

  /**
   * These static fields are shared by every instance; the second one is the index of the side
   * attribute within the styleable array.
   */
  public static int[] styleableAttrs = ResourceIds.Styleable.SquareImageView;

  public static int defaultStyleAttr = 0;

  private SquareUtils.Reference sizeMode = SquareUtils.Reference.WIDTH;

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Only the constructors that take attributes read the side; the one-argument constructor keeps
    // WIDTH.
    sizeMode = SquareUtils.obtainReference(this, attrs, styleableAttrs, defaultStyleAttr);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    sizeMode = SquareUtils.obtainReference(this, attrs, styleableAttrs, defaultStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // This is read after super.onMeasure so the measured width and height hold this pass's values;
    // e.g. a 200x120 result with WIDTH becomes 200x200.
    int size = SquareUtils.getSideLength(this, sizeMode);

    setMeasuredDimension(size, size);
  }
}
