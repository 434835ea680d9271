/*
 * Binds the container linear layout of a UserMoodsViewHolder from the source view and clears it on
 * unbind, which may be called only once.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class UserMoodsViewHolder_ViewBinding implements Unbinder {
  private UserMoodsViewHolder target;

  @UiThread
  public UserMoodsViewHolder_ViewBinding(UserMoodsViewHolder target, View source) {
    this.target = target;

    // The field named container reads the id container_2, not container.
    target.container = ViewBindingUtils.findViewAsType(source, R.id.container_2, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserMoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
