/*
 * Binds four views of a user row into a DeprecatedSoundsUserViewHolder and later clears them. The
 * constructor copies each view found in source by resource id into the holder's fields; unbind
 * reverses that exactly once, so the holder keeps these views only between the two calls.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public class DeprecatedSoundsUserViewHolder_ViewBinding implements Unbinder {
  private DeprecatedSoundsUserViewHolder target;

  @UiThread
  public DeprecatedSoundsUserViewHolder_ViewBinding(DeprecatedSoundsUserViewHolder target, View source) {
    this.target = target;

    // The avatar comes from the avatar_view id here, not the avatar id the other user holders use.
    target.avatar = ViewBindingUtils.requireViewAsType(source, R.id.avatar_view, "field 'avatar'", UserImageView.class);
    // The field names differ from their ids: findFriendsUsernameTxt reads friend_find_username and
    // name reads friend_find_name.
    target.findFriendsUsernameTxt = ViewBindingUtils.requireViewAsType(source, R.id.friend_find_username, "field 'findFriendsUsernameTxt'", TextView.class);
    target.name = ViewBindingUtils.requireViewAsType(source, R.id.friend_find_name, "field 'name'", TextView.class);
    target.select = ViewBindingUtils.requireViewAsType(source, R.id.select, "field 'select'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeprecatedSoundsUserViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.findFriendsUsernameTxt = null;
    target.name = null;
    target.select = null;
  }
}
