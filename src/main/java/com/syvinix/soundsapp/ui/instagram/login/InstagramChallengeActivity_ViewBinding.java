/*
 * Binds a challenge screen with two text choices (phone number and email), a radio button for
 * each, and a continue button. Each of the five views is stored on the activity and given a click
 * handler. This object also keeps its own reference to each view, so unbind() can still remove the
 * handlers after the activity fields are cleared. Both radio buttons report to the same
 * onItemSelected method and pass the clicked button, so the activity can tell which one was
 * chosen.
 */
package com.syvinix.soundsapp.ui.instagram.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramChallengeActivity_ViewBinding implements Unbinder {
  private InstagramChallengeActivity target;

  /**
   * There is one field per view that has a listener, and unbind() walks all five.
   */
  private View viewPhoneNumber;

  private View viewPhoneNumberSelector;

  private View viewEmail;

  private View viewEmailSelector;

  private View viewCtaContinue;

  @UiThread
  public InstagramChallengeActivity_ViewBinding(final InstagramChallengeActivity target,
      View source) {
    this.target = target;

    View view;
    // Tapping the phone number text calls its own handler, which is separate from the handler of
    // the phone number radio button.
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_challenge_phone_number, "field 'phoneNumber' and method 'onPhoneNumberClick'");
    target.phoneNumber = ViewBindingUtils.castView(view, R.id.instagram_login_challenge_phone_number, "field 'phoneNumber'", TextView.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onPhoneNumberClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_challenge_phone_number_radiobtn, "field 'phoneNumberSelector' and method 'onItemSelected'");
    target.phoneNumberSelector = ViewBindingUtils.castView(view, R.id.instagram_login_challenge_phone_number_radiobtn, "field 'phoneNumberSelector'", RadioButton.class);
    viewPhoneNumberSelector = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // The clicked view arrives as a plain View and is converted to RadioButton before the
        // call. The other arguments give the calling and called method names, with index 0 for
        // each.
        target.onItemSelected(ViewBindingUtils.castParam(view, "doClick", 0, "onItemSelected", 0, RadioButton.class));
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_challenge_email, "field 'email' and method 'onEmailClick'");
    target.email = ViewBindingUtils.castView(view, R.id.instagram_login_challenge_email, "field 'email'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onEmailClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_challenge_email_radiobtn, "field 'emailSelector' and method 'onItemSelected'");
    target.emailSelector = ViewBindingUtils.castView(view, R.id.instagram_login_challenge_email_radiobtn, "field 'emailSelector'", RadioButton.class);
    viewEmailSelector = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // This is the same handler as the phone number radio button's. The view passed in, here
        // emailSelector, is what tells the two apart.
        target.onItemSelected(ViewBindingUtils.castParam(view, "doClick", 0, "onItemSelected", 0, RadioButton.class));
      }
    });
    // The same id is also looked up by the other login screens' bindings; here it is this screen's
    // continue button.
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_cta_continue, "field 'ctaContinue' and method 'onCtaContinueCLick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.instagram_cta_continue, "field 'ctaContinue'", InstagramButton.class);
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCtaContinueCLick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramChallengeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.phoneNumberSelector = null;
    target.email = null;
    target.emailSelector = null;
    target.ctaContinue = null;

    // Listeners are removed through the stored views, because the activity fields above are
    // already null by this point.
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewPhoneNumberSelector.setOnClickListener(null);
    viewPhoneNumberSelector = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewEmailSelector.setOnClickListener(null);
    viewEmailSelector = null;
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
  }
}
