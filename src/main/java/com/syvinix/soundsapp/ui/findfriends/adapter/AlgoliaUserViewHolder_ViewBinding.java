/*
 * Wires an AlgoliaUserViewHolder to its row layout through Butter Knife's Unbinder contract. The
 * constructor looks up five child views of the given source view by resource id and stores each
 * one in a field of the holder. unbind later clears those same fields. The constructor runs first,
 * and unbind may run only once, because a second call throws.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class AlgoliaUserViewHolder_ViewBinding implements Unbinder {
  private AlgoliaUserViewHolder target;

  @UiThread
  public AlgoliaUserViewHolder_ViewBinding(AlgoliaUserViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the resource id, the expected view class and a description of the target
    // field. The holder's fields are assigned directly from this same-package class, so they
    // cannot be private.
    target.avatarImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ContactAvatarImageView.class);
    target.avatarBadgeImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_badge, "field 'avatarBadgeImageView'", UserImageView.class);
    target.findFriendsUsernameTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsUsernameText, "field 'findFriendsUsernameTxt'", TextView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFullnameText, "field 'name'", TextView.class);
    target.follow = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFollowBtn, "field 'follow'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AlgoliaUserViewHolder target = this.target;
    // A null target marks an instance that was already unbound, so a repeated unbind fails here
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.findFriendsUsernameTxt = null;
    target.name = null;
    target.follow = null;
  }
}
