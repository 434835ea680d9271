/*
 * Attaches a click handler to the provideMyLocationButton inside a location-permission row and
 * forwards each click to the holder's onLocationPermissionClicked. unbind detaches the handler
 * again.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class LocationPermissionViewHolder_ViewBinding implements Unbinder {
  private LocationPermissionViewHolder target;

  private View clickableView;

  @UiThread
  public LocationPermissionViewHolder_ViewBinding(final LocationPermissionViewHolder target,
                                                  View source) {
    this.target = target;

    clickableView = ViewBindingUtils.findRequiredView(source, R.id.provideMyLocationButton, "method 'onLocationPermissionClicked'");
    // The anonymous listener captures the constructor's target parameter, not the field, so clicks
    // keep reaching the holder until the listener itself is removed.
    clickableView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onLocationPermissionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nulling target alone would not stop clicks, so the listener is detached from the button and
    // the view reference is dropped.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
