/*
 * Wires the continue button of a PromoSubscriptionActivity, found in the source view, to call
 * onContinue on click, and undoes that wiring in unbind.
 */
package com.syvinix.soundsapp.ui.subscription;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class PromoSubscriptionActivity_ViewBinding implements Unbinder {
  private PromoSubscriptionActivity target;

  private View continueButton;

  @UiThread
  public PromoSubscriptionActivity_ViewBinding(final PromoSubscriptionActivity target, View source) {
    this.target = target;

    continueButton = ViewBindingUtils.findView(source, R.id.cta_continue, "method 'onContinue'");
    continueButton.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener holds the activity captured at construction, so it must be detached as well.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
