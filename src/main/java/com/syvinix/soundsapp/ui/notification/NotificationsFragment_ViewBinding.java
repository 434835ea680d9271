package com.syvinix.soundsapp.ui.notification;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

/**
 * Binds the notifications sheet's list, empty text, error, progress, toolbar and retry views;
 * unbind() clears them and may run only once.
 */
public final class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // This layout uses its own ids: recyclerview, error_view, view_progress and tool_bar. Reusing
    // the ids from other screens would not find these views.
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.error = ViewBindingUtils.findRequiredView(source, R.id.error_view, "field 'error'");
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.view_progress, "field 'progress'");
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.errorRetry = ViewBindingUtils.findRequiredView(source, R.id.error_retry, "field 'errorRetry'");
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind() throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() hits the check above.
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view's children.
    target.recyclerView = null;
    target.empty = null;
    target.error = null;
    target.progress = null;
    target.toolbar = null;
    target.errorRetry = null;
  }
}
