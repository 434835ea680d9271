/*
 * Stores the view with id R.id.toolbar into a ListenerActivity as a Toolbar and nulls it again on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.listener;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class ListenerActivity_ViewBinding implements Unbinder {
  private ListenerActivity target;

  @UiThread
  public ListenerActivity_ViewBinding(ListenerActivity target, View view) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ListenerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the field is cleared, so this binding can be unbound only once.
    this.target = null;

    target.toolbar = null;
  }
}
