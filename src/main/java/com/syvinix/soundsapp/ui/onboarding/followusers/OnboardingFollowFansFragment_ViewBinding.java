/*
 * Connects an OnboardingFollowFansFragment to its layout on top of the
 * RecyclerViewFragment_ViewBinding base, which binds first. The continue text and loading view go
 * into the fragment's fields. Taps on the continue and close views call the fragment's
 * onCtaContinueClick$app_release and onCloseClick$app_release. unbind clears those fields and
 * listeners, then calls the base unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingFollowFansFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private OnboardingFollowFansFragment target;

  private View viewCtaContinue;

  private View viewClose;

  @UiThread
  public OnboardingFollowFansFragment_ViewBinding(final OnboardingFollowFansFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = ViewBindingUtils.findOptionalView(source, R.id.cta_continue, "field 'ctaContinue' and method 'onCtaContinueClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaContinue'", TextView.class);
    // Holds the same view as ctaContinue so its listener can be detached after the fragment field
    // is cleared.
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is ignored; only the fragment's handler runs.
        target.onCtaContinueClick$app_release();
      }
    });
    target.buttonLoading = ViewBindingUtils.findOptionalView(source, R.id.loading, "field 'buttonLoading'");
    view = ViewBindingUtils.findOptionalView(source, R.id.ic_close, "method 'onCloseClick$app_release'");
    viewClose = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    final OnboardingFollowFansFragment target = this.target;
    // Nulling target just after this check makes any repeat unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ctaContinue = null;
    target.buttonLoading = null;
    // Removing the listeners drops the anonymous classes that capture the fragment.
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    super.unbind();
  }
}
