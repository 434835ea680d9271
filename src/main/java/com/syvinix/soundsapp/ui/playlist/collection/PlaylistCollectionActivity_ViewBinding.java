/*
 * Stores the activity's toolbar, found in the given source view, on the activity and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.playlist.collection;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistCollectionActivity_ViewBinding implements Unbinder {
  private PlaylistCollectionActivity target;

  @UiThread
  public PlaylistCollectionActivity_ViewBinding(PlaylistCollectionActivity target, View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PlaylistCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field keeps the null check above effective for any later
    // call.
    this.target = null;

    target.toolbar = null;
  }
}
