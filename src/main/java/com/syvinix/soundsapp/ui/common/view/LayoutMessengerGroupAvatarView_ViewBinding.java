/*
 * Binds the four avatar images, their container and the group chat icon of a group avatar view
 * into a LayoutMessengerGroupAvatarView. On unbind it clears all six references. The constructor
 * sets them from source by id; unbind throws if the bindings were already cleared.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView;

import unnamed.ViewBindingUtils;

public final class LayoutMessengerGroupAvatarView_ViewBinding implements Unbinder {
  private LayoutMessengerGroupAvatarView target;

  @UiThread
  public LayoutMessengerGroupAvatarView_ViewBinding(LayoutMessengerGroupAvatarView target,
      View source) {
    this.target = target;

    // avatar1 to avatar4 map one-to-one onto the ids of the same names.
    target.avatar1 = ViewBindingUtils.requireViewAsType(source, R.id.avatar1, "field 'avatar1'", ImageView.class);
    target.avatar2 = ViewBindingUtils.requireViewAsType(source, R.id.avatar2, "field 'avatar2'", ImageView.class);
    target.avatar3 = ViewBindingUtils.requireViewAsType(source, R.id.avatar3, "field 'avatar3'", ImageView.class);
    target.avatar4 = ViewBindingUtils.requireViewAsType(source, R.id.avatar4, "field 'avatar4'", ImageView.class);
    // avatar24Layout goes through requireView with no class, so the field is a plain View and any
    // view type in the layout fits.
    target.avatar24Layout = ViewBindingUtils.requireView(source, R.id.avatar24Layout, "field 'avatar24Layout'");
    // The group icon is requested as an MGroupChatIconView, so the layout must declare that view
    // type at this id.
    target.groupChatIconView = ViewBindingUtils.requireViewAsType(source, R.id.groupChatIconView, "field 'groupChatIconView'", MGroupChatIconView.class);
  }

  @Override
  public void unbind() {
    LayoutMessengerGroupAvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding clears its own reference first, so any repeated call fails at the null check.
    this.target = null;

    target.avatar1 = null;
    target.avatar2 = null;
    target.avatar3 = null;
    target.avatar4 = null;
    target.avatar24Layout = null;
    target.groupChatIconView = null;
  }
}
