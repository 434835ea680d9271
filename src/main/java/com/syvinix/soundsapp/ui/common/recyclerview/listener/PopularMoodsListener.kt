/*
 * Callback that receives a tapped mood as a plain string.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

interface PopularMoodsListener {
    fun onMoodClick(mood: String)
}
