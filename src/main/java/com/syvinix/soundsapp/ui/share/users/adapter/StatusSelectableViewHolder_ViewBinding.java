/*
 * Fills a StatusSelectableViewHolder row's avatar, two text views and select button from its item
 * view, and clears them in unbind. No click listeners are attached here, so the select button's
 * handling lies outside this binding. unbind only sets the four fields to null, after checking
 * that it has not already run.
 */
package com.syvinix.soundsapp.ui.share.users.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class StatusSelectableViewHolder_ViewBinding implements Unbinder {
  private StatusSelectableViewHolder target;

  @UiThread
  public StatusSelectableViewHolder_ViewBinding(StatusSelectableViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatar'", UserImageView.class);
    // title is read from the friend_find_username id and subtitle from friend_find_name, so the
    // username goes in the title slot.
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.friend_find_username, "field 'title'", TextView.class);
    target.subtitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.friend_find_name, "field 'subtitle'", TextView.class);
    target.select = ViewBindingUtils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageButton.class);
  }

  @Override
  public void unbind() {
    StatusSelectableViewHolder target = this.target;
    // Throws on a repeat call because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.subtitle = null;
    target.select = null;
  }
}
