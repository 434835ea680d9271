/*
 * Wires a splash screen fragment to its layout. The constructor looks up the load bar, the retry
 * button and the maintenance layout in the given root view, stores them in the fragment's fields,
 * and routes retry clicks to the fragment. unbind() undoes this once, clearing the fields and the
 * retry listener.
 */
package com.syvinix.soundsapp.ui.init;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class SplashScreenFragment_ViewBinding implements Unbinder {
  private SplashScreenFragment target;

  private View viewRetry;

  @UiThread
  public SplashScreenFragment_ViewBinding(final SplashScreenFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBarLoadView = ViewBindingUtils.findRequiredView(source, R.id.loadBar, "field 'progressBarLoadView'");
    // The retry view is fetched once as a plain View. That same object becomes the typed field,
    // the view this binding keeps, and the click source.
    view = ViewBindingUtils.findRequiredView(source, R.id.splash_screen_retry_button, "field 'retryBtn' and method 'onRetryClick$app_release'");
    target.retryBtn = ViewBindingUtils.castView(view, R.id.splash_screen_retry_button, "field 'retryBtn'", MFontTextView.class);
    viewRetry = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onRetryClick$app_release();
      }
    });
    target.underMaintenanceLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.splash_under_maintenance_layout, "field 'underMaintenanceLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreenFragment target = this.target;
    // this.target is set to null right after this check, so a second unbind() fails here instead
    // of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoadView = null;
    target.retryBtn = null;
    target.underMaintenanceLayout = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
