/*
 * Binds the activity's toolbar field to its view during inject and sets it back to null in reset,
 * so toolbar is usable only between those two calls.
 */
package com.syvinix.soundsapp.ui.notification;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class NotificationActivity$$ViewInjector<T extends NotificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
