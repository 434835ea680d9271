/*
 * Extends the shared recycler fragment binding with the collection screen's recycler view and its
 * add-playlist button, whose taps call onAddPlaylistClick. The superclass binds first in the
 * constructor and unbinds last, after this class has cleared its own fields and the button
 * listener.
 */
package com.syvinix.soundsapp.ui.playlist.collection;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class PlaylistCollectionFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private PlaylistCollectionFragment target;

  private View addPlaylistFabView;

  @UiThread
  public PlaylistCollectionFragment_ViewBinding(final PlaylistCollectionFragment target,
      View source) {
    // super(target, source) runs first, so the base bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.playlistTracksRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_tracks_recycler_view, "field 'playlistTracksRecyclerView'", RecyclerView.class);
    target.addPlaylistFab = ViewBindingUtils.castView(view = ViewBindingUtils.findRequiredView(source, R.id.fab_add_playlist, "field 'addPlaylistFab' and method 'onAddPlaylistClick'"), R.id.fab_add_playlist, "field 'addPlaylistFab'", FloatingActionButton.class);
    addPlaylistFabView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onAddPlaylistClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistTracksRecyclerView = null;
    target.addPlaylistFab = null;

    addPlaylistFabView.setOnClickListener(null);
    addPlaylistFabView = null;

    // Called last, so this class's own null check has already guarded against a second unbind
    // before the base class clears its part.
    super.unbind();
  }
}
