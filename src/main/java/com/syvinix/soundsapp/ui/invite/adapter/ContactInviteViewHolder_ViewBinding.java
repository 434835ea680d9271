/*
 * Finds the five views of a contact invite row inside the given view and stores them in the
 * matching fields of a ContactInviteViewHolder. It also keeps the holder, so that unbind can later
 * null those same five fields. unbind only works after the constructor, and only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.invite.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class ContactInviteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled by the constructor; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ContactInviteViewHolder target;

  @UiThread
  public ContactInviteViewHolder_ViewBinding(ContactInviteViewHolder target, View view) {
    this.target = target;

    // Each lookup is given the view id, a string naming the field it fills, and the class the view
    // is stored as.
    target.avatarImageView = ViewBindingUtils.findRequiredViewAsType(view, R.id.row_contact_item_avatar_image_view, "field 'avatarImageView'", ContactAvatarImageView.class);
    target.avatarBadgeImageView = ViewBindingUtils.findRequiredViewAsType(view, R.id.row_contact_item_avatar_badge_image_view, "field 'avatarBadgeImageView'", UserImageView.class);
    target.name = ViewBindingUtils.findRequiredViewAsType(view, R.id.row_contact_item_name, "field 'name'", TextView.class);
    target.username = ViewBindingUtils.findRequiredViewAsType(view, R.id.row_contact_item_username, "field 'username'", TextView.class);
    target.select = ViewBindingUtils.findRequiredViewAsType(view, R.id.row_contact_item_select, "field 'select'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ContactInviteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the null check above.
    this.target = null;

    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.name = null;
    target.username = null;
    target.select = null;
  }
}
