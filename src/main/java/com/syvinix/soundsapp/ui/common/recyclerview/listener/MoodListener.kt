/*
 * Callback contract for liking, unliking or opening a status shown as a mood.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus

interface MoodListener {
    fun onLikeClick(status: SoundsStatus)

    fun onUnLikeClick(status: SoundsStatus)

    fun onMoodClick(status: SoundsStatus)
}
