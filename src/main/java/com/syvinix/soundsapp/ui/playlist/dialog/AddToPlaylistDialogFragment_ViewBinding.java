/*
 * Wires the add-to-playlist dialog: the recycler view is stored on the fragment, while the cancel
 * and ok views are not stored but get listeners that call cancelOnClick and okOnClick. Both
 * listener views are kept here so unbind can detach them after clearing recyclerView.
 */
package com.syvinix.soundsapp.ui.playlist.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class AddToPlaylistDialogFragment_ViewBinding implements Unbinder {
  private AddToPlaylistDialogFragment target;

  private View cancelClickView;

  private View okClickView;

  @UiThread
  public AddToPlaylistDialogFragment_ViewBinding(final AddToPlaylistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Plain findRequiredView without a cast suffices because the cancel view is only needed for
    // its listener, not as a typed field.
    view = ViewBindingUtils.findRequiredView(source, R.id.cancel_view, "method 'cancelOnClick'");
    cancelClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.cancelOnClick();
      }
    });
    // view is reused for the ok button only after the cancel view has been saved in
    // cancelClickView.
    view = ViewBindingUtils.findRequiredView(source, R.id.ok_view, "method 'okOnClick'");
    okClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.okOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddToPlaylistDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
