/*
 * An ImageView whose height follows its width in the ratio of the drawable's intrinsic size.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ProportionalImageView extends ImageView {

  public ProportionalImageView(Context context) {
    super(context);
  }

  public ProportionalImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable drawable = getDrawable();
    // With no drawable, or one without a positive intrinsic width such as a plain colour, there is
    // no ratio to apply, so the view measures normally.
    if (drawable != null && drawable.getIntrinsicWidth() > 0) {
      // Height follows the width, keeping the drawable's aspect ratio.
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // Multiplying before dividing keeps precision in integer math; e.g. width 300 with a 200x100
      // drawable gives 300*100/200 = 150.
      int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
      // The height spec is ignored on this path, so the parent's height limit does not cap the
      // result.
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
