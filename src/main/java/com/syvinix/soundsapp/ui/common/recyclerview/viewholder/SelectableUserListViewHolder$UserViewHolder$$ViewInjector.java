/*
 * Fills the avatarSelected, avatar and name fields of a UserViewHolder from the views with those
 * ids in source, and reset nulls the same three fields.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

// Generated code from Butter Knife. Do not modify!
public class SelectableUserListViewHolder$UserViewHolder$$ViewInjector<T extends SelectableUserListViewHolder.UserViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.avatarSelected = finder.findRequiredView(source, R.id.avatar_selected, "field 'avatarSelected'");
    // These are the same ids as the all-users holder, since UserListAdapter inflates one layout
    // for both row types, but here avatar is cast to ImageView rather than AvatarImageView.
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.avatarSelected = null;
    target.avatar = null;
    target.name = null;
  }
}
