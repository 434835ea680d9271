/*
 * Binds a single text view into a SystemMessageViewHolder. It implements Unbinder directly rather
 * than extending the message binding, so none of the shared message fields are touched.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class SystemMessageViewHolder_ViewBinding implements Unbinder {
  private SystemMessageViewHolder viewHolder;

  @UiThread
  public SystemMessageViewHolder_ViewBinding(SystemMessageViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // The view bound as textView is the one with id date_view.
    viewHolder.textView = ViewBindingUtils.findRequiredViewAsType(view, R.id.date_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageViewHolder viewHolder = this.viewHolder;
    // Throws on any unbind after the first.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.textView = null;
  }
}
