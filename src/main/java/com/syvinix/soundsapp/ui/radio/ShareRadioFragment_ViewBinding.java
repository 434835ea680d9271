/*
 * Binds the share-radio screen's views onto a ShareRadioFragment. A long press on the url text and
 * taps on the continue button and the skip view call handlers on the fragment. Views with
 * listeners are saved here so unbind can detach them after clearing the fragment's three view
 * fields. Calling unbind twice throws.
 */
package com.syvinix.soundsapp.ui.radio;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ShareRadioFragment_ViewBinding implements Unbinder {
  private ShareRadioFragment target;

  private View urlView;

  private View ctaContinueView;

  /**
   * skip has no field on target, so this reference is the only handle unbind has on it.
   */
  private View skipView;

  @UiThread
  public ShareRadioFragment_ViewBinding(final ShareRadioFragment target, View source) {
    this.target = target;

    View view;
    target.promoteCommunity = ViewBindingUtils.findRequiredViewAsType(source, R.id.promote_community, "field 'promoteCommunity'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.url, "field 'url' and method 'onUrlLongClick$app_release'");
    target.url = ViewBindingUtils.castView(view, R.id.url, "field 'url'", TextView.class);
    urlView = view;
    // Returns the handler's boolean, which Android reads as whether the long press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onUrlLongClick$app_release();
      }
    });
    // The cta_continue button is both stored as ctaContinue and wired to onShareClick.
    view = ViewBindingUtils.findRequiredView(source, R.id.cta_continue, "field 'ctaContinue' and method 'onShareClick$app_release'");
    target.ctaContinue = ViewBindingUtils.castView(view, R.id.cta_continue, "field 'ctaContinue'", Button.class);
    ctaContinueView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onShareClick$app_release();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.skip, "method 'onSkipClick$app_release'");
    skipView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onSkipClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first means a second unbind throws instead of touching the listeners
    // again.
    ShareRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoteCommunity = null;
    target.url = null;
    target.ctaContinue = null;

    // url had a long-click listener, so it is cleared with setOnLongClickListener(null), not with
    // the click-listener reset used for the other two views.
    urlView.setOnLongClickListener(null);
    urlView = null;
    ctaContinueView.setOnClickListener(null);
    ctaContinueView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
