/*
 * Shows the location-permission prompt in the nearby-users list. The bound item is an empty
 * marker, so binding does nothing, and the holder's only behavior is forwarding the button click
 * to an optional callback.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import android.support.annotation.LayoutRes
import android.view.View

import butterknife.OnClick

import com.syvinix.soundsapp.R

import rx.functions.Action0

import unnamed.BaseViewHolder

class LocationPermissionViewHolder(view: View, private val permissionClickListener: Action0?) : BaseViewHolder<LocationPermissionViewHolder.LocationPermissionItem>(view) {

    class LocationPermissionItem

    override fun bind(t: LocationPermissionItem) {
        //Do nothing here
    }

    @OnClick(R.id.provideMyLocationButton)
    fun onLocationPermissionClicked() {
        // Without a callback, the click is ignored.
        permissionClickListener?.call()
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.item_nearby_user_location_permission
        }
    }
}
