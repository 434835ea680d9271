/*
 * Looks up the context-action image and its MFontTextView label in the given root view and stores
 * them on a TabContextActionView. unbind clears both fields and throws on a second call.
 */
package com.syvinix.soundsapp.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class TabContextActionView_ViewBinding implements Unbinder {
  private TabContextActionView target;

  @UiThread
  public TabContextActionView_ViewBinding(TabContextActionView target, View source) {
    this.target = target;

    // No click handling is installed here, so unbind has only fields to clear and keeps no view
    // references of its own.
    target.actionImg = ViewBindingUtils.findRequiredViewAsType(source, R.id.context_action_img, "field 'actionImg'", ImageView.class);
    target.actionTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.context_action_txt, "field 'actionTxt'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    TabContextActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionImg = null;
    target.actionTxt = null;
  }
}
