package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

/**
 * Binds a follow row's avatar, name, description and button, with the same ids as the first four
 * fan-row lookups.
 */
public final class FollowUserViewHolder_ViewBinding implements Unbinder {
  private FollowUserViewHolder target;

  @UiThread
  public FollowUserViewHolder_ViewBinding(FollowUserViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, 2131230802, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, 2131231399, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, 2131230976, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredViewAsType(source, 2131231636, "field 'button'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Fails with IllegalStateException if called twice.
    final FollowUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.avatar = null;
    target.name = null;
    target.description = null;
    target.button = null;
  }
}
