package com.syvinix.soundsapp.ui.moods;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ViewBindingUtils;

/** Adds the app bar and toolbar to the bindings made by RecyclerViewFragment_ViewBinding. */
public final class UserMoodsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private UserMoodsFragment target;

  @UiThread
  public UserMoodsFragment_ViewBinding(UserMoodsFragment target, View source) {
    // super binds the list views first. This class adds the app bar and toolbar.
    super(target, source);
    this.target = target;

    target.appBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UserMoodsFragment target = this.target;
    // A second unbind throws here, before super.unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // super.unbind() clears the bindings made by the base class.
    super.unbind();
  }
}
