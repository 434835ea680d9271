/*
 * Binds the new-playlist dialog: the name input is stored, the ok view is stored on the fragment
 * and also gets a listener calling okOnClick, and the cancel view gets a listener calling
 * cancelOnClick. Unbind nulls both fragment fields, then detaches the two listeners, and throws if
 * repeated.
 */
package com.syvinix.soundsapp.ui.playlist.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class NewPlaylistDialogFragment_ViewBinding implements Unbinder {
  private NewPlaylistDialogFragment target;

  private View okClickView;

  private View cancelClickView;

  @UiThread
  public NewPlaylistDialogFragment_ViewBinding(final NewPlaylistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.playlistNameInput = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_name, "field 'playlistNameInput'", EditText.class);
    // okView is assigned the untyped View from findRequiredView, with no cast, and the same
    // instance is kept as okClickView for unbind.
    target.okView = view = ViewBindingUtils.findRequiredView(source, R.id.ok_view, "field 'okView' and method 'okOnClick'");
    okClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.okOnClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.cancel_view, "method 'cancelOnClick'");
    cancelClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.cancelOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewPlaylistDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistNameInput = null;
    target.okView = null;

    // Listener removal uses the kept references, since target.okView was nulled just above.
    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
