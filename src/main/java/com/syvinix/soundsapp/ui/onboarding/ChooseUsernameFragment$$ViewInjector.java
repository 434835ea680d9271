/*
 * Binds the fragment's toolbar, username input and validate views, and wires a debounced click on
 * a fourth view to onClickTwitterConnect. reset clears only the three fields and leaves the click
 * listener in place.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChooseUsernameFragment$$ViewInjector<T extends ChooseUsernameFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description if the view id is absent from
    // the layout, so a missing view shows up at inject time and not later as a null field.
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820925, "field 'editUserName'");
    target.editUserName = finder.castView(view, 2131820925, "field 'editUserName'");
    view = finder.findRequiredView(source, 2131820926, "field 'validateUserName'");
    target.validateUserName = finder.castView(view, 2131820926, "field 'validateUserName'");
    view = finder.findRequiredView(source, 2131820927, "method 'onClickTwitterConnect'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap calls onClickTwitterConnect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked) {
        target.onClickTwitterConnect();
      }
    });
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.editUserName = null;
    target.validateUserName = null;
  }
}
