/*
 * Binds the five child views of a link preview to a view's fields: two images, plus MFontTextView
 * views for the title, description and link. unbind nulls them all.
 */
package com.syvinix.soundsapp.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class MessengerPreviewLinkView_ViewBinding implements Unbinder {
  private MessengerPreviewLinkView target;

  @UiThread
  public MessengerPreviewLinkView_ViewBinding(MessengerPreviewLinkView target, View source) {
    // Holding target lets unbind clear the same fields and detect a second call.
    this.target = target;

    target.previewImg = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_preview, "field 'previewImg'", ImageView.class);
    target.deeplinkPreviewImg = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_deeplink_preview, "field 'deeplinkPreviewImg'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", MFontTextView.class);
    target.desc = ViewBindingUtils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", MFontTextView.class);
    target.link = ViewBindingUtils.findRequiredViewAsType(source, R.id.link, "field 'link'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    MessengerPreviewLinkView target = this.target;
    // Throws on a repeated unbind. target is nulled right after this check, before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImg = null;
    target.deeplinkPreviewImg = null;
    target.title = null;
    target.desc = null;
    target.link = null;
  }
}
