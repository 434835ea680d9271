/*
 * Looks up the header's name TextView in the item view and stores it on the holder, and unbind
 * clears that field again; unbind may run only once per binding.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistDialogHeaderViewHolder_ViewBinding implements Unbinder {
  private PlaylistDialogHeaderViewHolder target;

  @UiThread
  public PlaylistDialogHeaderViewHolder_ViewBinding(PlaylistDialogHeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerName = ViewBindingUtils.findRequiredViewAsType(source, R.id.sp_add_to_playlist_header_name, "field 'headerName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistDialogHeaderViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerName = null;
  }
}
