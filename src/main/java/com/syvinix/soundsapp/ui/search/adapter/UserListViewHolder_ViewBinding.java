package com.syvinix.soundsapp.ui.search.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

/** Binds the horizontal list of the users strip. */
public class UserListViewHolder_ViewBinding implements Unbinder {
  private UserListViewHolder target;

  @UiThread
  public UserListViewHolder_ViewBinding(UserListViewHolder target, View source) {
    this.target = target;
    // The holder's field is written directly, so it cannot be private.
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only this binding's reference is dropped; the holder keeps its recyclerView.
    target = null;
  }
}
