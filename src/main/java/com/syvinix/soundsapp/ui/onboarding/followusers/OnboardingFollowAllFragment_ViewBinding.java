/*
 * Connects an OnboardingFollowAllFragment to its inflated layout. The constructor first lets
 * RecyclerViewFragment_ViewBinding bind its part. It then stores the continue text and loading
 * view in the fragment's fields and attaches listeners that forward taps on the continue and close
 * views to the fragment. unbind undoes this in reverse: it clears the fields and both listeners,
 * then calls the base unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class OnboardingFollowAllFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private OnboardingFollowAllFragment target;

  /**
   * Kept so unbind can still reach the view and detach its listener after the fragment's field has
   * been nulled.
   */
  private View viewCtaContinue;

  private View viewClose;

  @UiThread
  public OnboardingFollowAllFragment_ViewBinding(final OnboardingFollowAllFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = ViewBindingUtils.findOptionalView(source, R.id.cta_continue, "field 'ctaContinue' and method 'onCtaContinueClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaContinue'", TextView.class);
    viewCtaContinue = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onCtaContinueClick$app_release();
      }
    });
    target.buttonLoading = ViewBindingUtils.findOptionalView(source, R.id.loading, "field 'buttonLoading'");
    view = ViewBindingUtils.findOptionalView(source, R.id.ic_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    final OnboardingFollowAllFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ctaContinue = null;
    target.buttonLoading = null;
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    // Runs only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
