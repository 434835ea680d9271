/*
 * Binds a ContactViewHolder row. Five required views are stored on the holder: a
 * ContactAvatarImageView, a UserImageView badge, name and description texts, and an ImageButton.
 * No listeners are set here, so unbind only has to null the five fields once, guarded against a
 * second call.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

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

    // The row carries two avatar views of different classes, bound to separate ids and fields.
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatarImageView, "field 'avatar'", ContactAvatarImageView.class);
    target.avatarBadge = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarBadge'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.friend_find_name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.friend_find_username, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findRequiredViewAsType(source, R.id.select, "field 'button'", ImageButton.class);
  }

  @Override
  public void unbind() {
    final ContactViewHolder target = this.target;
    // Nulling target after this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.avatar = null;
    target.avatarBadge = null;
    target.name = null;
    target.description = null;
    target.button = null;
  }
}
