/*
 * Binds an OnboardingGrowthActivity's title, description, content, ctaContinue and close fields to
 * views found by id under a source view. A click on the ic_close view calls
 * onCloseClick$app_release. unbind reverses this: it nulls the five fields, detaches the listener
 * and clears the target, and it throws if called again.
 */
package com.syvinix.soundsapp.ui.onboarding.growth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingGrowthActivity_ViewBinding implements Unbinder {
  private OnboardingGrowthActivity target;

  private View closeView;

  @UiThread
  public OnboardingGrowthActivity_ViewBinding(OnboardingGrowthActivity target, View source) {
    this.target = target;

    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.content = ViewBindingUtils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // cta_continue is bound only as a TextView field; this binding attaches no click listener to
    // it.
    target.ctaContinue = ViewBindingUtils.findRequiredViewAsType(source, R.id.cta_continue, "field 'ctaContinue'", TextView.class);
    View view;
    // The close view is kept as a plain View with no cast, and it is stored both in the activity
    // and in closeView.
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "field 'close' and method 'onCloseClick$app_release'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onCloseClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingGrowthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.content = null;
    target.ctaContinue = null;
    target.close = null;

    // closeView still holds the view after target.close was nulled, so the listener can be removed
    // here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
