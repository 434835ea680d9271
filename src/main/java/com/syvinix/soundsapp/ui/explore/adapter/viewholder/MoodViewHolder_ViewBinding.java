/*
 * Binds a MoodViewHolder's container and moodView TextView from its item view. unbind() clears
 * both fields and throws if the binding was already cleared.
 */
package com.syvinix.soundsapp.ui.explore.adapter.viewholder;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class MoodViewHolder_ViewBinding implements Unbinder {
  private MoodViewHolder target;

  @UiThread
  public MoodViewHolder_ViewBinding(MoodViewHolder target, View source) {
    this.target = target;

    // container uses the design support library's R.id.container and, with no type argument, is
    // kept as a plain View.
    target.container = ViewBindingUtils.findRequiredView(source, R.id.container, "field 'container'");
    target.moodView = ViewBindingUtils.findRequiredViewAsType(source, com.syvinix.soundsapp.R.id.mood, "field 'moodView'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.moodView = null;
  }
}
