/*
 * Binds a UserViewHolder's avatar and its name label, typed as MFontTextView, from the row view,
 * and undoes that once on unbind.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolder target;

  @UiThread
  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.requireViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    // The name is requested as an MFontTextView, so the name id in this layout must hold that
    // custom text view and not a plain TextView.
    target.name = ViewBindingUtils.requireViewAsType(source, R.id.name, "field 'name'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    // The guard makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
