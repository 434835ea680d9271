/*
 * Fills the avatarSelected, avatar and name fields of an AllUserViewHolder from the views with
 * those ids in source, and sets all three back to null in reset.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

// Generated code from Butter Knife. Do not modify!
public class SelectableUserListViewHolder$AllUserViewHolder$$ViewInjector<T extends SelectableUserListViewHolder.AllUserViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // No castView is needed here because avatarSelected is declared as a plain View, while avatar
    // is cast to AvatarImageView and name to TextView.
    target.avatarSelected = finder.findRequiredView(source, R.id.avatar_selected, "field 'avatarSelected'");
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.avatarSelected = null;
    target.avatar = null;
    target.name = null;
  }
}
