/*
 * Binding for HeaderSectionViewHolder. It fills header and seeAll from the views with ids header
 * and see_all, and unbind releases both.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class HeaderSectionViewHolder_ViewBinding implements Unbinder {
  private HeaderSectionViewHolder target;

  @UiThread
  public HeaderSectionViewHolder_ViewBinding(HeaderSectionViewHolder target, View source) {
    this.target = target;

    target.header = ViewBindingUtils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // seeAll is requested as an MFontTextView, while header is a plain TextView.
    target.seeAll = ViewBindingUtils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'", MFontTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the target first makes a second unbind throw IllegalStateException instead of
    // clearing the fields again.
    HeaderSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.seeAll = null;
  }
}
