/*
 * Binds the activity's toolbar field to its view in inject, failing with the quoted description if
 * the id is missing, and sets it back to null in reset.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.view.View;

import butterknife.ButterKnife;

public class NewOnBoardingDigitsActivity$$ViewInjector<T extends NewOnBoardingDigitsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
