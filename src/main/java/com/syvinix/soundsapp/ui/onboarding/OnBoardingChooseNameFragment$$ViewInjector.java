/*
 * Binds the fragment's toolbar, name prompt, text input and continue button to their views in
 * inject, and clears all four fields in reset.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.view.View;

import butterknife.ButterKnife;

public class OnBoardingChooseNameFragment$$ViewInjector<T extends OnBoardingChooseNameFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when a view id is missing, so a
    // layout without any of the four views fails at inject time rather than later through a null
    // field.
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820784, "field 'whatsYourName'");
    target.whatsYourName = finder.castView(view, 2131820784, "field 'whatsYourName'");
    view = finder.findRequiredView(source, 2131820785, "field 'editText'");
    target.editText = finder.castView(view, 2131820785, "field 'editText'");
    view = finder.findRequiredView(source, 2131820786, "field 'fabContinue'");
    target.fabContinue = finder.castView(view, 2131820786, "field 'fabContinue'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.whatsYourName = null;
    target.editText = null;
    target.fabContinue = null;
  }
}
