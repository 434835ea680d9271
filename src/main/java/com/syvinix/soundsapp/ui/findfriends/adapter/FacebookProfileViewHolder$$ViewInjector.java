/*
 * Binds four required views from the source into the Facebook row holder: the plain avatar, the
 * badge avatar, the name text and the follow button. Each view is looked up and cast by
 * ButterKnife's finder, which fails when a required view is missing. reset sets all four fields
 * back to null.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class FacebookProfileViewHolder$$ViewInjector<T extends FacebookProfileViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821022, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, 2131821022, "field 'avatarImageView'");
    view = finder.findRequiredView(source, 2131821023, "field 'avatarBadgeImageView'");
    target.avatarBadgeImageView = finder.castView(view, 2131821023, "field 'avatarBadgeImageView'");
    view = finder.findRequiredView(source, 2131821024, "field 'name'");
    target.name = finder.castView(view, 2131821024, "field 'name'");
    view = finder.findRequiredView(source, 2131821026, "field 'follow'");
    target.follow = finder.castView(view, 2131821026, "field 'follow'");
  }

  @Override public void reset(T target) {
    target.avatarImageView = null;
    target.avatarBadgeImageView = null;
    target.name = null;
    target.follow = null;
  }
}
