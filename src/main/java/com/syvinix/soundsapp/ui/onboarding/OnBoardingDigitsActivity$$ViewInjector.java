/*
 * Binds the digits onboarding screen's toolbar and progress views onto the activity's fields,
 * failing if either id is missing from the layout, and clears both references on reset.
 */
package com.syvinix.soundsapp.ui.onboarding;

import com.syvinix.soundsapp.R;

import butterknife.ButterKnife;

public class OnBoardingDigitsActivity$$ViewInjector<T extends OnBoardingDigitsActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
	}

	@Override public void reset(T target) {
		target.toolbar = null;
		target.progress = null;
	}
}
