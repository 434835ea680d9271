/*
 * Passes only non-null song file statuses, so later steps can unwrap them with !!.
 */
package com.syvinix.soundsapp.ui.edit.views

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import rx.functions.Func1

internal object NonNullFilter : Func1<MultimediaStatus.SongFileStatus?,Boolean> {
    override fun call(t: MultimediaStatus.SongFileStatus?) =t!=null

}
