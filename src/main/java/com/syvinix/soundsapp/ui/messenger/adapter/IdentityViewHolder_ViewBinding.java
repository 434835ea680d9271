/*
 * Binds the profile avatar, name, bio and location views of an identity card into an
 * IdentityViewHolder, and nulls them on unbind. The class is not final, and its unbind requires
 * overrides to call it.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView;

import unnamed.ViewBindingUtils;

public class IdentityViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; a null value is what makes a repeated
   * unbind throw.
   */
  private IdentityViewHolder viewHolder;

  @UiThread
  public IdentityViewHolder_ViewBinding(IdentityViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // The avatar is requested as ContactAvatarImageView, while the three text ids are requested as
    // TextView.
    viewHolder.avatar = ViewBindingUtils.findRequiredViewAsType(view, R.id.drawer_profile_avatar, "field 'avatar'", ContactAvatarImageView.class);
    viewHolder.name = ViewBindingUtils.findRequiredViewAsType(view, R.id.drawer_profile_name, "field 'name'", TextView.class);
    viewHolder.bio = ViewBindingUtils.findRequiredViewAsType(view, R.id.drawer_profile_desc, "field 'bio'", TextView.class);
    viewHolder.location = ViewBindingUtils.findRequiredViewAsType(view, R.id.drawer_profile_location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.name = null;
    viewHolder.bio = null;
    viewHolder.location = null;
  }
}
