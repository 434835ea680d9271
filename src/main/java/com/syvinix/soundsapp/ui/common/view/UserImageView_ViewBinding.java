/*
 * Binds the parts of a user avatar widget into a UserImageView and clears them on unbind: its
 * container, image, online marker, badge and mood emoji. The binding holds the view only between
 * construction and a single unbind.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.vanniktech.emoji.EmojiTextView;

import unnamed.ViewBindingUtils;

public final class UserImageView_ViewBinding implements Unbinder {
  private UserImageView target;

  @UiThread
  public UserImageView_ViewBinding(UserImageView target, View source) {
    this.target = target;

    // The container is requested only as a ViewGroup, so any layout type can serve at
    // avatarLayout.
    target.avatarLayout = ViewBindingUtils.requireViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", ViewGroup.class);
    target.avatarImageView = ViewBindingUtils.requireViewAsType(source, R.id.avatarImageView, "field 'avatarImageView'", ImageView.class);
    // onlineView is fetched without a type, so it stays a plain View and any view can serve as the
    // marker.
    target.onlineView = ViewBindingUtils.requireView(source, R.id.onlineView, "field 'onlineView'");
    // The avatarBadge field reads the badgeImageView id, which is named differently from the
    // field.
    target.avatarBadge = ViewBindingUtils.requireViewAsType(source, R.id.badgeImageView, "field 'avatarBadge'", ImageView.class);
    // The mood view is requested as an EmojiTextView from the emoji library imported above, so the
    // layout must declare that view type.
    target.avatarMood = ViewBindingUtils.requireViewAsType(source, R.id.avatarMood, "field 'avatarMood'", EmojiTextView.class);
  }

  @Override
  public void unbind() {
    UserImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are nulled, so a repeated unbind fails at the
    // check instead of running twice.
    this.target = null;

    target.avatarLayout = null;
    target.avatarImageView = null;
    target.onlineView = null;
    target.avatarBadge = null;
    target.avatarMood = null;
  }
}
