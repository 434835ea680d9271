/*
 * Finds the three required views of a user row (badge avatar, name and follow button), casts each
 * to its field's type and assigns it to the holder; reset clears all three fields to null.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class SoundsUserViewHolder$$ViewInjector<T extends SoundsUserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821023, "field 'avatar'");
    target.avatar = finder.castView(view, 2131821023, "field 'avatar'");
    view = finder.findRequiredView(source, 2131821024, "field 'name'");
    target.name = finder.castView(view, 2131821024, "field 'name'");
    view = finder.findRequiredView(source, 2131821026, "field 'follow'");
    target.follow = finder.castView(view, 2131821026, "field 'follow'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.follow = null;
  }
}
