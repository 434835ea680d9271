/*
 * Puts the views of a SnapchatLinkFragment layout into the fragment's fields, makes taps on the
 * close icon call onCloseClick$app_release, and undoes both in unbind. The constructor must run
 * with the inflated root before the fragment reads its view fields. unbind clears the fields and
 * the listener and may run only once.
 */
package com.syvinix.soundsapp.ui.share.snapchat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class SnapchatLinkFragment_ViewBinding implements Unbinder {
  private SnapchatLinkFragment target;

  /**
   * Kept so unbind can still remove the close icon's listener after target.close has been set to
   * null.
   */
  private View closeView;

  @UiThread
  public SnapchatLinkFragment_ViewBinding(final SnapchatLinkFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the close field and the click handler, so the stored field and
    // the view that gets the listener are the same object.
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "field 'close' and method 'onCloseClick$app_release'");
    target.close = ViewBindingUtils.castView(view, R.id.ic_close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onCloseClick$app_release();
      }
    });
    target.continueBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.continue_btn, "field 'continueBtn'", TextView.class);
    target.imageViewTutorial = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_view_tutorial, "field 'imageViewTutorial'", ImageSwitcher.class);
    target.textViewTutorial = ViewBindingUtils.findRequiredViewAsType(source, R.id.text_view_tutorial, "field 'textViewTutorial'", TextSwitcher.class);
  }

  @Override
  public void unbind() {
    SnapchatLinkFragment target = this.target;
    // On a second call target is already null, so unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.continueBtn = null;
    target.imageViewTutorial = null;
    target.textViewTutorial = null;

    // The listener is removed through the saved view because the fragment's own close field was
    // cleared just above.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
