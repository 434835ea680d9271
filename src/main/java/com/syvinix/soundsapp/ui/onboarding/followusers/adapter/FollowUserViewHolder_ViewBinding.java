/*
 * Binds a FollowUserViewHolder row: the avatar, name and description texts and the ImageButton are
 * required views stored on the holder. With no listeners attached, unbind only nulls these four
 * fields, and a second call throws.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class FollowUserViewHolder_ViewBinding implements Unbinder {
  private FollowUserViewHolder target;

  @UiThread
  public FollowUserViewHolder_ViewBinding(FollowUserViewHolder target, View source) {
    this.target = target;

    // The lookups use the same ids (avatar, name, description, button) as
    // FanUserViewHolder_ViewBinding, without the score views.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredViewAsType(source, R.id.button, "field 'button'", ImageButton.class);
  }

  @Override
  public void unbind() {
    final FollowUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.avatar = null;
    target.name = null;
    target.description = null;
    target.button = null;
  }
}
