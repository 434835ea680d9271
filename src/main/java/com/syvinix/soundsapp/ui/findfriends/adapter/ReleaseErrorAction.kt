package com.syvinix.soundsapp.ui.findfriends.adapter

import rx.functions.Action1

/**
 * Ignores errors on the release stream, so reset() will not run from it.
 */
object ReleaseErrorAction: Action1<Throwable> {
  override fun call(t: Throwable?) {
    // Release errors are ignored
  }
}
