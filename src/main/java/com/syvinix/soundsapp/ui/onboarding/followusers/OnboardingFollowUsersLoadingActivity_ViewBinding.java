/*
 * Fills four required view fields of an OnboardingFollowUsersLoadingActivity from its layout: a
 * container, a title, an avatar and a circular progress bar. No listeners are attached. The class
 * implements Unbinder directly, so unbind only nulls these fields and has no base binding to call.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.ui.common.view.UserImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import unnamed.ViewBindingUtils;

public final class OnboardingFollowUsersLoadingActivity_ViewBinding implements Unbinder {
  private OnboardingFollowUsersLoadingActivity target;

  @UiThread
  public OnboardingFollowUsersLoadingActivity_ViewBinding(
      OnboardingFollowUsersLoadingActivity target, View source) {
    // The constructor has no base to call, so target is stored before any lookup.
    this.target = target;

    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.progress = ViewBindingUtils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    final OnboardingFollowUsersLoadingActivity target = this.target;
    // Once target has been nulled, a further unbind call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.container = null;
    target.title = null;
    target.avatar = null;
    target.progress = null;
  }
}
