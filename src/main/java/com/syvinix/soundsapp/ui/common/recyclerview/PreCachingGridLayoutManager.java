/*
 * Grid layout manager that asks RecyclerView to lay out extra space beyond the visible area, so
 * that items just off screen are laid out before scrolling reaches them.
 */
package com.syvinix.soundsapp.ui.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PreCachingGridLayoutManager extends GridLayoutManager {

  /**
   * Starts at -1, and any value of 0 or below makes getExtraLayoutSpace fall back to a fixed 1000
   * pixels.
   */
  private int extraLayoutSpace = -1;

  public PreCachingGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public PreCachingGridLayoutManager(Context context, int spanCount, int orientation,
      boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  public PreCachingGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int getExtraLayoutSpace(RecyclerView.State state) {
    if (extraLayoutSpace > 0) {
      return extraLayoutSpace;
    }
    return 1000;
  }
}
