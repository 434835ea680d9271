/*
 * Connects an ExploreFragment to four views in its layout: a NestedScrollView, a LinearLayout, a
 * RecyclerView and a plain View for fab. The constructor fills the fragment's fields in that
 * order, and unbind() nulls the same four but refuses to run a second time.
 */
package com.syvinix.soundsapp.ui.explore;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    target.scrollContainer = ViewBindingUtils.findRequiredViewAsType(source, com.syvinix.soundsapp.R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    // This id comes from the design support library's R class imported above, unlike the other
    // three, which name the app's R explicitly.
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.list = ViewBindingUtils.findRequiredViewAsType(source, com.syvinix.soundsapp.R.id.list, "field 'list'", RecyclerView.class);
    // findRequiredView is given no class, so fab is stored as a plain View.
    target.fab = ViewBindingUtils.findRequiredView(source, com.syvinix.soundsapp.R.id.fab, "field 'fab'");
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollContainer = null;
    target.container = null;
    target.list = null;
    target.fab = null;
  }
}
