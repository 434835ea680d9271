/*
 * Binds the rename dialog's title, name input and ok text view on the fragment, and attaches
 * listeners so the ok view calls okOnClick and the cancel view calls cancelOnClick. Unlike the
 * other bindings here, the class is not final and unbind is marked @CallSuper, so a subclass
 * overriding unbind must call this one.
 */
package com.syvinix.soundsapp.ui.playlist.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public class RenamePlaylistDialogFragment_ViewBinding implements Unbinder {
  private RenamePlaylistDialogFragment target;

  private View okClickView;

  private View cancelClickView;

  @UiThread
  public RenamePlaylistDialogFragment_ViewBinding(final RenamePlaylistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.playlistDialogTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_dialog_title, "field 'playlistDialogTitle'", TextView.class);
    target.playlistNameInput = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_name, "field 'playlistNameInput'", EditText.class);
    // The ok view serves two roles: it is cast to TextView for okDialogView and, as the same
    // instance, receives the ok click listener.
    target.okDialogView = ViewBindingUtils.castView(view = ViewBindingUtils.findRequiredView(source, R.id.ok_view, "field 'okDialogView' and method 'okOnClick'"), R.id.ok_view, "field 'okDialogView'", TextView.class);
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
  @CallSuper
  public void unbind() {
    RenamePlaylistDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistDialogTitle = null;
    target.playlistNameInput = null;
    target.okDialogView = null;

    // Listeners are detached through the kept views because okDialogView on the fragment was just
    // set to null.
    okClickView.setOnClickListener(null);
    okClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
