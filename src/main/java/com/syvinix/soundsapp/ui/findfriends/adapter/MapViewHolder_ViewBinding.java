/*
 * Binds the Google Maps MapView with id find_friends_map into MapViewHolder's mapView field and
 * clears it again in unbind.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;
import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class MapViewHolder_ViewBinding implements Unbinder {
  private MapViewHolder target;

  @UiThread
  public MapViewHolder_ViewBinding(MapViewHolder target, View source) {
    this.target = target;

    target.mapView = ViewBindingUtils.findRequiredViewAsType(source, R.id.find_friends_map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    // The first unbind sets this.target to null, so a second call throws at the check below.
    MapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
