/*
 * Binds the avatar and name views of an artist row into a ProfileInfoArtistViewHolder and clears
 * them again on unbind. The binding keeps the holder only until unbind, which may run just once.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class ProfileInfoArtistViewHolder_ViewBinding implements Unbinder {
  private ProfileInfoArtistViewHolder target;

  @UiThread
  public ProfileInfoArtistViewHolder_ViewBinding(ProfileInfoArtistViewHolder target, View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.requireViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.requireViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileInfoArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so any later unbind fails at
    // the null check above.
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
