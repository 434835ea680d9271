/*
 * Binds the login screen. The views are username and password fields, a continue button that calls
 * onCtaLoginClick$app_release, a facebook login group view, and a separate facebook login view
 * that calls onFacebookLogin$app_release. The constructor stores the views on the activity and
 * keeps the two clickable views here. unbind() may run only once, and it clears both the activity
 * fields and the two listeners.
 */
package com.syvinix.soundsapp.ui.instagram.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramLoginActivity_ViewBinding implements Unbinder {
  private InstagramLoginActivity target;

  private View viewCtaContinue;

  /**
   * The facebook login view has no activity field, so this is the only reference unbind() can use
   * to remove its listener.
   */
  private View viewFacebookLogin;

  @UiThread
  public InstagramLoginActivity_ViewBinding(final InstagramLoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_login_username, "field 'username'", EditText.class);
    target.password = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_login_password, "field 'password'", EditText.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_cta_continue, "field 'ctaContinue' and method 'onCtaLoginClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.instagram_cta_continue, "field 'ctaContinue'", InstagramButton.class);
    viewCtaContinue = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCtaLoginClick$app_release();
      }
    });
    // The group is bound as a plain View and gets no listener. Clicks are handled by the separate
    // view bound next, not by the group.
    target.facebookLoginGroup = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_facebook_group, "field 'facebookLoginGroup'");
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_login_facebook_login, "method 'onFacebookLogin$app_release'");
    viewFacebookLogin = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onFacebookLogin$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.ctaContinue = null;
    target.facebookLoginGroup = null;

    // Only the two views with handlers need their listeners removed; the text fields and the group
    // just lose their references above.
    viewCtaContinue.setOnClickListener(null);
    viewCtaContinue = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
  }
}
