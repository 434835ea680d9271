/*
 * Binds a bottom select bar's recycler list and action button container from its layout. unbind
 * nulls both fields and may run only once.
 */
package com.syvinix.soundsapp.ui.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class BottomSelectBarView_ViewBinding implements Unbinder {
  private BottomSelectBarView target;

  @UiThread
  public BottomSelectBarView_ViewBinding(BottomSelectBarView target, View source) {
    this.target = target;

    target.recycler = ViewBindingUtils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler'", RecyclerView.class);
    target.actionBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BottomSelectBarView target = this.target;
    // A null target means unbind already ran. The reference is dropped first, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.actionBtn = null;
  }
}
