/*
 * Error handler for marker loads: passes the message and the throwable to Log.a under the map
 * holder's tag.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import com.syvinix.soundsapp.common.Log
import rx.functions.Action1

object MarkerErrorAction: Action1<Throwable> {
  override fun call(t: Throwable) {
    Log.a(MapViewHolder.logTag, "Error while loading marker: ${t.message}", t)
  }
}
