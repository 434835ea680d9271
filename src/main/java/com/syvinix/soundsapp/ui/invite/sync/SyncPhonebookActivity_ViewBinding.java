/*
 * Binds three views of the phonebook sync screen into a SyncPhonebookActivity and nulls them again
 * on unbind. A second unbind throws IllegalStateException, because target is already cleared.
 */
package com.syvinix.soundsapp.ui.invite.sync;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.loading.fabloading.FabLoadingView;

import unnamed.ViewBindingUtils;

public final class SyncPhonebookActivity_ViewBinding implements Unbinder {
  private SyncPhonebookActivity target;

  @UiThread
  public SyncPhonebookActivity_ViewBinding(SyncPhonebookActivity target, View view) {
    this.target = target;

    // layout is stored as a plain View, so it is looked up without a class, unlike emoji and
    // loadingView.
    target.layout = ViewBindingUtils.findRequiredView(view, R.id.sync_phonebook_layout, "field 'layout'");
    target.emoji = ViewBindingUtils.findRequiredViewAsType(view, R.id.sync_phonebook_emoji, "field 'emoji'", TextView.class);
    target.loadingView = ViewBindingUtils.findRequiredViewAsType(view, R.id.sync_phonebook_fab_loading, "field 'loadingView'", FabLoadingView.class);
  }

  @Override
  public void unbind() {
    SyncPhonebookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.layout = null;
    target.emoji = null;
    target.loadingView = null;
  }
}
