package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Bar at the bottom of a selection screen: a list of the picked items and an action button.
 * BottomSelectBarView_ViewBinding fills the two views.
 */
public class BottomSelectBarView extends FrameLayout {
  /**
   * Neither field is final so the binding can set them. Both are null until the binding has run.
   */
  RecyclerView recycler;
  FrameLayout actionBtn;

  public BottomSelectBarView(Context context) {
    super(context);
  }

  public BottomSelectBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
