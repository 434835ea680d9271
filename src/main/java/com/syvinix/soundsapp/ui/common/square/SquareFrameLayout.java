/*
 * Makes a FrameLayout square by measuring it with one side's spec on both axes. The side is read
 * from the view's XML attributes at inflation through SquareUtils. It defaults to width when the
 * view is built in code or the attribute is absent.
 */
package com.syvinix.soundsapp.ui.common.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ResourceIds;

public class SquareFrameLayout extends FrameLayout {

  /**
   * This field is static and shared by every instance, so changing it alters how all later
   * inflations read the side attribute.
   */
  public static int[] styleableAttrs = ResourceIds.Styleable.SquareFrameLayout;

  /**
   * This value is the index of the side attribute within styleableAttrs, used as the index read by
   * SquareUtils. It is not a theme style attribute.
   */
  public static int defaultStyleAttr = 0;

  private SquareUtils.Reference sizeMode = SquareUtils.Reference.WIDTH;

  public SquareFrameLayout(Context context) {
    super(context);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    sizeMode = SquareUtils.obtainReference(this, attrs, styleableAttrs, defaultStyleAttr);
  }

  public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // The constructor's defStyleAttr parameter is not passed on here; the static index is used
    // instead.
    sizeMode = SquareUtils.obtainReference(this, attrs, styleableAttrs, defaultStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Example: with WIDTH and a width spec of EXACTLY 300px, both axes get that spec, so the frame
    // measures 300x300 whatever the height spec said.
    int spec = SquareUtils.Reference.WIDTH.equals(sizeMode)
        ? widthMeasureSpec
        : heightMeasureSpec;

    super.onMeasure(spec, spec);
  }

}
