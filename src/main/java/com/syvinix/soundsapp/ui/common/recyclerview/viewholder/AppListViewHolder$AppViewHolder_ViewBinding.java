/*
 * Binding for the nested app icon holder. The constructor fills the holder's appIcon from the view
 * with id app_icon, and unbind clears it.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class AppListViewHolder$AppViewHolder_ViewBinding implements Unbinder {
  private AppListViewHolder.AppViewHolder target;

  @UiThread
  public AppListViewHolder$AppViewHolder_ViewBinding(AppListViewHolder.AppViewHolder target, View source) {
    this.target = target;

    target.appIcon = ViewBindingUtils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the field, so a second unbind finds null and throws instead of
    // running twice.
    AppListViewHolder.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
  }
}
