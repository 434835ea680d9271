/*
 * Connects an InstagramErrorDialog's title, message and button fields to views in a given tree,
 * and sends clicks on the button to the dialog's onButtonClick$app_release method. The button view
 * is also kept in a field of this binding, so unbind can remove its click listener after the
 * dialog's fields are cleared. Like other bindings, it unbinds once only.
 */
package com.syvinix.soundsapp.ui.common.view.instagram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramErrorDialog_ViewBinding implements Unbinder {
  private InstagramErrorDialog target;

  /**
   * This is held apart from target.button so the listener can still be detached after the target's
   * fields are nulled.
   */
  private View buttonView;

  @UiThread
  public InstagramErrorDialog_ViewBinding(final InstagramErrorDialog target, View view) {
    this.target = target;

    target.title = ViewBindingUtils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.message = ViewBindingUtils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    View buttonView;
    buttonView = ViewBindingUtils.findRequiredView(view, R.id.button, "field 'button' and method 'onButtonClick$app_release'");
    // The same view is cast to TextView for the field, and the uncast reference receives the
    // listener.
    target.button = ViewBindingUtils.castView(buttonView, R.id.button, "field 'button'", TextView.class);
    this.buttonView = buttonView;
    // The listener captures the final target parameter, so it keeps calling the dialog even after
    // this.target is nulled.
    buttonView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.button = null;

    // Clearing the listener drops the listener's captured reference to the dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
