/*
 * Binds the single suggestion TextView of a UsernameViewHolder row. unbind nulls it and throws if
 * the binding was already cleared.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class UsernameViewHolder_ViewBinding implements Unbinder {
  private UsernameViewHolder target;

  @UiThread
  public UsernameViewHolder_ViewBinding(UsernameViewHolder target, View source) {
    this.target = target;

    target.suggestion = ViewBindingUtils.findRequiredViewAsType(source, R.id.adapter_username_row_suggestion_title, "field 'suggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    final UsernameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.suggestion = null;
  }
}
