/*
 * Binds a HorizontalRadioViewHolder's preview image and its two text labels to views found by id
 * under source. unbind nulls the same three fields and throws if the binding was already cleared.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class HorizontalRadioViewHolder_ViewBinding implements Unbinder {
  private HorizontalRadioViewHolder target;

  @UiThread
  public HorizontalRadioViewHolder_ViewBinding(HorizontalRadioViewHolder target, View source) {
    this.target = target;

    // The preview uses an underscore-style id, while the two text fields use camel-case ids; each
    // field must stay paired with its own id.
    target.radioPreview = ViewBindingUtils.bindView(source, R.id.radio_preview, "field 'radioPreview'", ImageView.class);
    target.radioName = ViewBindingUtils.bindView(source, R.id.radioName, "field 'radioName'", TextView.class);
    target.listenersCount = ViewBindingUtils.bindView(source, R.id.listenersCount, "field 'listenersCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalRadioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent, and any further unbind hits the exception above.
    this.target = null;

    target.radioPreview = null;
    target.radioName = null;
    target.listenersCount = null;
  }
}
