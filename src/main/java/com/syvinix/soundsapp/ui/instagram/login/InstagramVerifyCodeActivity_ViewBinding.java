/*
 * Binds a code verification screen: a description text, a pin entry field, and a continue button
 * wired to onCtaContinueClick$app_release. Apart from the extra description field, it follows the
 * same bind and unbind pattern as the two-factor screen. The continue view is kept here so its
 * listener can be removed.
 */
package com.syvinix.soundsapp.ui.instagram.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.PinEntryEditText;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramVerifyCodeActivity_ViewBinding implements Unbinder {
  private InstagramVerifyCodeActivity target;

  private View viewCtaContinue;

  @UiThread
  public InstagramVerifyCodeActivity_ViewBinding(final InstagramVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // R.id.description is looked up inside this activity's source view, the same way the invite
    // row holder looks up its own view with that id.
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.pinEntry = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_verify_code_pin_entry, "field 'pinEntry'", PinEntryEditText.class);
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
    InstagramVerifyCodeActivity target = this.target;
    // Guards against a second unbind(), which would otherwise null fields that are already null
    // and call setOnClickListener on a null viewCtaContinue.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.pinEntry = null;
    target.ctaContinue = null;

    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
  }
}
