/*
 * Fills an ActiveUserViewHolder's avatar and name fields with views found under a given root view,
 * and clears them again through the ButterKnife Unbinder interface.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class ActiveUserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and null afterwards marks the bindings as cleared.
   */
  private ActiveUserViewHolder viewHolder;

  @UiThread
  public ActiveUserViewHolder_ViewBinding(ActiveUserViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    viewHolder.avatar = ViewBindingUtils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", UserImageView.class);
    viewHolder.name = ViewBindingUtils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveUserViewHolder viewHolder = this.viewHolder;
    // A second unbind call throws here, since the first one set the reference to null.
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.name = null;
  }
}
