/*
 * Binds a maintenance screen's retry button and circular progress view to the activity's fields,
 * and sends retry clicks to the activity's retry method. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.syvinix.soundsapp.ui.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  private View retryButton;

  @UiThread
  public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
    this.target = target;

    View retryButton;
    retryButton = ViewBindingUtils.findRequiredView(source, R.id.retryBtn, "field 'retryBtn' and method 'retry'");
    target.retryBtn = retryButton;
    // Kept in this binding so that unbind can still remove the listener after the activity's field
    // has been cleared.
    this.retryButton = retryButton;
    retryButton.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View source) {
        target.retry();
      }
    });
    target.circularProgress = ViewBindingUtils.findRequiredView(source, R.id.circularProgress, "field 'circularProgress'");
  }

  @Override
  public void unbind() {
    MaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryBtn = null;
    target.circularProgress = null;

    // Clearing the listener stops the button from holding the activity through the captured
    // target.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
