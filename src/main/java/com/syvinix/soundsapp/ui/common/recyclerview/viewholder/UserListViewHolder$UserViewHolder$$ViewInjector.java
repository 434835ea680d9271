/*
 * Looks up the avatar view by id in the item's source and stores it in a UserViewHolder field;
 * reset drops that reference.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

public class UserListViewHolder$UserViewHolder$$ViewInjector<T extends UserListViewHolder.UserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_profile_picture, "field 'avatar'");
    target.avatar = (AvatarBadgeImageView) finder.castView(view, R.id.user_profile_picture, "field 'avatar'");
  }

  /**
   * Nulling the field drops the holder's reference to the avatar view.
   */
  @Override public void reset(T target) {
    target.avatar = null;
  }
}
