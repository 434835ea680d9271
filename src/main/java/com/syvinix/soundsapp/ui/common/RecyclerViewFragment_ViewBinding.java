/*
 * Binds the views that list fragments share to the fragment's fields: a recycler, progress, error,
 * empty and requirement views, and an optional swipe-to-refresh layout. unbind clears them again.
 * The class is open so that fragment-specific bindings can extend it. Their constructors call this
 * one first, and their unbind clears their own fields and then calls this one.
 */
package com.syvinix.soundsapp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  private RecyclerViewFragment target;

  @UiThread
  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target, View source) {
    this.target = target;

    // Only the recycler view is looked up as required. The rest use optional lookups or
    // findViewById, which returns null for an id missing from the layout, so a layout may leave
    // any of them out.
    target.swipeRefreshLayout = ViewBindingUtils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progress = source.findViewById(R.id.progress);
    target.error = source.findViewById(R.id.error);
    target.errorMessage = ViewBindingUtils.findOptionalViewAsType(source, R.id.common_error_message, "field 'errorMessage'", TextView.class);
    target.errorRetryButton = ViewBindingUtils.findOptionalViewAsType(source, R.id.common_error_button, "field 'errorRetryButton'", Button.class);
    target.empty = ViewBindingUtils.findOptionalViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.requirement = source.findViewById(R.id.requirement);
    target.requirementDescription = ViewBindingUtils.findOptionalViewAsType(source, R.id.requirement_description, "field 'requirementDescription'", TextView.class);
    target.requirementButton = ViewBindingUtils.findOptionalViewAsType(source, R.id.requirement_retry_button, "field 'requirementButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Subclasses keep their own target field, so this check guards only this class's fields.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progress = null;
    target.error = null;
    target.errorMessage = null;
    target.errorRetryButton = null;
    target.empty = null;
    target.requirement = null;
    target.requirementDescription = null;
    target.requirementButton = null;
  }
}
