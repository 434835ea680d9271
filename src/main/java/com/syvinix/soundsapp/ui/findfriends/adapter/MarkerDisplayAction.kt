/*
 * Receives the Unit that each placed user marker yields and passes a message with it to Log.a.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import com.syvinix.soundsapp.common.Log
import rx.functions.Action1

object MarkerDisplayAction: Action1<Unit> {
  override fun call(unit: Unit) {
    Log.a(MapViewHolder.logTag, "Display marker: $unit")
  }
}
