/*
 * A support Toolbar that does not consume touches landing on its own surface.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonClickableToolbar extends Toolbar {
  public NonClickableToolbar(Context context) {
    super(context);
  }

  public NonClickableToolbar(Context context, @Nullable
  AttributeSet attrs) {
    super(context, attrs);
  }

  public NonClickableToolbar(Context context, @Nullable
  AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Returning false declines the touch, so it passes back to the parent instead of being kept by
   * Toolbar, whose own handler always consumes it. Child views such as buttons still receive
   * touches before this method runs.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
