/*
 * Binds a FriendViewHolder's avatar and userName fields by finding each required view under the
 * source and casting it to the field's type; reset sets both back to null so the holder no longer
 * points at those views.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

public class FriendsAdapter$FriendViewHolder$$ViewInjector<T extends FriendsAdapter.FriendViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.avatar = (AvatarBadgeImageView) finder.castView(finder.findRequiredView(source, 2131820930, "field 'avatar'"), 2131820930, "field 'avatar'");
    target.userName = (TextView) finder.castView(finder.findRequiredView(source, 2131821027, "field 'userName'"), 2131821027, "field 'userName'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.userName = null;
  }
}
