/*
 * Binds UserGalleryActivity's toolbar and view pager from the given source view and clears both in
 * unbind. After unbind the activity holds no reference to either, so code that touches toolbar or
 * viewPager then sees null.
 */
package com.syvinix.soundsapp.ui.gallery;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class UserGalleryActivity_ViewBinding implements Unbinder {
  private UserGalleryActivity target;

  @UiThread
  public UserGalleryActivity_ViewBinding(UserGalleryActivity target, View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserGalleryActivity target = this.target;
    // The first unbind sets this.target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
