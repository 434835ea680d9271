/*
 * Binds the toolbar, the search field, the list and the loading, progress, error and empty views
 * of a FriendsPickerFragment from the given view. No listeners are attached, so unbind only nulls
 * these seven fields. A second unbind throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class FriendsPickerFragment_ViewBinding implements Unbinder {
  private FriendsPickerFragment target;

  @UiThread
  public FriendsPickerFragment_ViewBinding(FriendsPickerFragment target, View view) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEdit = ViewBindingUtils.findRequiredViewAsType(view, R.id.friend_picker_search_text, "field 'searchEdit'", EditText.class);
    // loading, progress and error are stored as plain Views, so they are looked up without a
    // class.
    target.loading = ViewBindingUtils.findRequiredView(view, R.id.loading, "field 'loading'");
    // This list is found by R.id.rv, not by the listener_list id used by the conversation loader
    // and listener screens.
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(view, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.progress = ViewBindingUtils.findRequiredView(view, R.id.progress, "field 'progress'");
    target.error = ViewBindingUtils.findRequiredView(view, R.id.error, "field 'error'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(view, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above before any field is nulled.
    this.target = null;

    target.toolbar = null;
    target.searchEdit = null;
    target.loading = null;
    target.recyclerView = null;
    target.progress = null;
    target.error = null;
    target.empty = null;
  }
}
