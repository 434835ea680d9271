/*
 * Binding for AppListViewHolder. The constructor fills recyclerView from the view with id
 * recycler_view_2, and unbind releases it.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class AppListViewHolder_ViewBinding implements Unbinder {
  private AppListViewHolder target;

  @UiThread
  public AppListViewHolder_ViewBinding(AppListViewHolder target, View source) {
    this.target = target;

    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a repeated unbind throw IllegalStateException. @CallSuper
    // requires overriding subclasses to call this method.
    AppListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
