/*
 * Looks up the required toolbar view in the source and assigns it to the activity's toolbar field;
 * reset sets that field back to null.
 */
package com.syvinix.soundsapp.ui.findfriends;

import android.view.View;

import butterknife.ButterKnife;

public class FindFriendsActivity$$ViewInjector<T extends FindFriendsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
