package com.syvinix.soundsapp.ui.onboarding;

import com.syvinix.soundsapp.R;

import butterknife.ButterKnife;

/**
 * Binds the presentation screen's continue button and policy text view from the layout, casting
 * each to its field's widget type; reset nulls both so the activity no longer holds the views.
 */
public class OnBoardingPresentationActivity$$ViewInjector<T extends OnBoardingPresentationActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.buttonContinue = finder.castView(finder.findRequiredView(source, R.id.buttonContinue, "field 'buttonContinue'"), R.id.buttonContinue, "field 'buttonContinue'");
		target.policy = finder.castView(finder.findRequiredView(source, R.id.policy, "field 'policy'"), R.id.policy, "field 'policy'");
	}

	@Override public void reset(T target) {
		target.buttonContinue = null;
		target.policy = null;
	}
}
