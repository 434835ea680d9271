/*
 * Binds a ContactViewHolder to its layout. The constructor finds four child views by id and
 * assigns them into the holder, and unbind drops the holder reference and then nulls those fields
 * so the holder no longer refers to the views.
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

public final class ContactViewHolder_ViewBinding implements Unbinder {
  private ContactViewHolder target;

  @UiThread
  public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
    this.target = target;

    target.avatarImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ContactAvatarImageView.class);
    target.avatarBadgeImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_badge, "field 'avatarBadgeImageView'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFullnameText, "field 'name'", TextView.class);
    // The select field is bound to the same findFriendsFollowBtn id that the Algolia user row uses
    // for its follow button.
    target.select = ViewBindingUtils.findRequiredViewAsType(source, R.id.findFriendsFollowBtn, "field 'select'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the holder's fields can still be cleared after this.target is set to
    // null on the next lines.
    ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.name = null;
    target.select = null;
  }
}
