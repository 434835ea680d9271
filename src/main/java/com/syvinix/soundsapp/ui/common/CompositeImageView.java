/*
 * Draws an optional second drawable over the normal image content, stretched to the view's full
 * width and height. setExtraDrawable stores it and requests a redraw. onDraw paints it after the
 * image so it appears on top, and passing null removes it.
 */
package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompositeImageView extends ImageView {

  private Drawable extraDrawable;

  public CompositeImageView(Context context) {
    super(context);
  }

  public CompositeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CompositeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (extraDrawable != null) {
      extraDrawable.setBounds(0, 0, getWidth(), getHeight());
      extraDrawable.draw(canvas);
    }
  }

  public void setExtraDrawable(@Nullable Drawable drawable) {
    this.extraDrawable = drawable;
    invalidate();
  }
}
