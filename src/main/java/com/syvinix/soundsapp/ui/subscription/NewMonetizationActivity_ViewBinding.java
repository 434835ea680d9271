/*
 * Binds the description text view and the continue button of a NewMonetizationActivity from the
 * source view, sending button clicks to the activity's onContinue. unbind releases these
 * references and may be called only once.
 */
package com.syvinix.soundsapp.ui.subscription;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class NewMonetizationActivity_ViewBinding implements Unbinder {
  private NewMonetizationActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View continueButton;

  @UiThread
  public NewMonetizationActivity_ViewBinding(final NewMonetizationActivity target, View source) {
    this.target = target;

    target.description = ViewBindingUtils.findViewAsType(source, R.id.description, "field 'description'", TextView.class);
    continueButton = ViewBindingUtils.findView(source, R.id.cta_continue, "method 'onContinue'");
    continueButton.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // The clicked view is ignored, and the activity used here is the constructor argument
        // captured by this listener, not the target field.
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    NewMonetizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;

    // The listener still holds the captured activity, so nulling the field above is not enough to
    // drop it.
    continueButton.setOnClickListener(null);
    continueButton = null;
  }
}
