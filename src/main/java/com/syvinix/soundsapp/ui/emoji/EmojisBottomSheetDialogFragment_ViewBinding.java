/*
 * Binds an EmojisBottomSheetDialogFragment to two RecyclerViews found by id under the given root
 * view, storing them in the fragment's list and recentEmojis fields. unbind() drops the fragment
 * reference and nulls both fields, so each binding can be released only once.
 */
package com.syvinix.soundsapp.ui.emoji;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class EmojisBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private EmojisBottomSheetDialogFragment target;

  @UiThread
  public EmojisBottomSheetDialogFragment_ViewBinding(EmojisBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.list = ViewBindingUtils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.recentEmojis = ViewBindingUtils.findRequiredViewAsType(source, R.id.recent_emojis, "field 'recentEmojis'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmojisBottomSheetDialogFragment target = this.target;
    // A second unbind() finds the target already null and throws here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.recentEmojis = null;
  }
}
