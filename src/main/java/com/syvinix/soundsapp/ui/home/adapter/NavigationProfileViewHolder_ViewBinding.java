/*
 * Stores a NavigationProfileViewHolder's avatar image and its name and username texts, all looked
 * up by the app's own ids in the item view. unbind clears the three fields exactly once; a second
 * call throws because target is already null. No listeners are set, so nothing else needs
 * releasing.
 */
package com.syvinix.soundsapp.ui.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class NavigationProfileViewHolder_ViewBinding implements Unbinder {
  private NavigationProfileViewHolder target;

  @UiThread
  public NavigationProfileViewHolder_ViewBinding(NavigationProfileViewHolder target, View source
  ) {
    this.target = target;

    // The class argument gives each lookup its expected widget type, ImageView for the avatar and
    // TextView for both labels.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.username = ViewBindingUtils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.username = null;
  }
}
