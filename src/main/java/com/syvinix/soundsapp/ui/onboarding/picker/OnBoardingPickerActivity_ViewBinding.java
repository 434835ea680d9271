/*
 * Binds an OnBoardingPickerActivity's onboardingPickerLayout field to the LinearLayout with id
 * onboarding_picker_layout under a source view. unbind nulls that field and the target, and it
 * throws if the binding was already cleared.
 */
package com.syvinix.soundsapp.ui.onboarding.picker;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class OnBoardingPickerActivity_ViewBinding implements Unbinder {
  private OnBoardingPickerActivity target;

  @UiThread
  public OnBoardingPickerActivity_ViewBinding(OnBoardingPickerActivity target, View source) {
    this.target = target;

    target.onboardingPickerLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.onboarding_picker_layout, "field 'onboardingPickerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnBoardingPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are set, so unbinding only has to clear this one field.
    target.onboardingPickerLayout = null;
  }
}
