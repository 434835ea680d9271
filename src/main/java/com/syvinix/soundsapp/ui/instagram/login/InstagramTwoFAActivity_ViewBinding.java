/*
 * Binds a two-factor code screen: a pin entry field and a continue button whose clicks go to
 * onCtaContinueClick$app_release. The continue view is also kept here, so unbind() can detach its
 * handler after nulling the activity fields. A second unbind() throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.instagram.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.PinEntryEditText;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramTwoFAActivity_ViewBinding implements Unbinder {
  private InstagramTwoFAActivity target;

  private View viewCtaContinue;

  @UiThread
  public InstagramTwoFAActivity_ViewBinding(final InstagramTwoFAActivity target, View source) {
    this.target = target;

    View view;
    target.pinEntry = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_twofa_pin_entry, "field 'pinEntry'", PinEntryEditText.class);
    // Fetched once without a type and then cast for the ctaContinue field, so the stored field,
    // the kept view and the click source are one object.
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_cta_continue, "field 'ctaContinue' and method 'onCtaContinueClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.instagram_cta_continue, "field 'ctaContinue'", InstagramButton.class);
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCtaContinueClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramTwoFAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEntry = null;
    target.ctaContinue = null;

    // Removing the handler drops the view's hold on the activity captured by the anonymous
    // listener.
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
  }
}
