/*
 * Binds three views of a ShakeTutorialDialog and sends clicks on both the close icon and the
 * continue button to the same onOkClick$app_release handler. The two clickable views are also kept
 * in this binding's own fields so unbind can detach their listeners. The message view gets no
 * listener and is only assigned. unbind releases everything once and throws on a repeat call.
 */
package com.syvinix.soundsapp.ui.player.full.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ShakeTutorialDialog_ViewBinding implements Unbinder {
  private ShakeTutorialDialog target;

  private View closeView;

  private View ctaContinueView;

  @UiThread
  public ShakeTutorialDialog_ViewBinding(final ShakeTutorialDialog target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, so one reference serves both the typed
    // field and the click listener.
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "field 'close' and method 'onOkClick$app_release'");
    target.close = ViewBindingUtils.castView(view, R.id.ic_close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onOkClick$app_release();
      }
    });
    target.message = ViewBindingUtils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.cta_continue, "field 'ctaContinue' and method 'onOkClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaContinue'", Button.class);
    ctaContinueView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onOkClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ShakeTutorialDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.message = null;
    target.ctaContinue = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    ctaContinueView.setOnClickListener(null);
    ctaContinueView = null;
  }
}
