/*
 * Wires the avatar, username and name views of a user row into a UniversalUserViewHolder and
 * clears them on unbind. The class is not final, so subclass bindings can extend it with their own
 * fields.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public class UniversalUserViewHolder_ViewBinding implements Unbinder {
  private UniversalUserViewHolder target;

  @UiThread
  public UniversalUserViewHolder_ViewBinding(UniversalUserViewHolder target, View source) {
    this.target = target;

    // Like the deprecated holder, this holder reads its avatar from avatar_view rather than
    // avatar.
    target.avatar = ViewBindingUtils.requireViewAsType(source, R.id.avatar_view, "field 'avatar'", UserImageView.class);
    // The username field maps to the camel-case userName id.
    target.username = ViewBindingUtils.requireViewAsType(source, R.id.userName, "field 'username'", TextView.class);
    target.name = ViewBindingUtils.requireViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.username = null;
    target.name = null;
  }
}
