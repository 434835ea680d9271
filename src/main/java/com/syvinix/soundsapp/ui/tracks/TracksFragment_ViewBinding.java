/*
 * Extends the base RecyclerViewFragment binding with the app bar layout and toolbar of a
 * TracksFragment, both found in the source view.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ViewBindingUtils;

public final class TracksFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private TracksFragment target;

  @UiThread
  public TracksFragment_ViewBinding(TracksFragment target, View source) {
    // The base class constructor runs first, with the same target and source, before this class
    // binds its own two fields.
    super(target, source);
    this.target = target;

    target.appBarLayout = ViewBindingUtils.findViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = ViewBindingUtils.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;

    // The base unbind runs last, after this class's fields are cleared. A second call throws at
    // the check above before reaching it.
    super.unbind();
  }
}
