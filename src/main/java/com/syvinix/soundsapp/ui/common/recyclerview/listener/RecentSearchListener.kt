/*
 * Callback that receives the recent search term a user tapped.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

interface RecentSearchListener {
    fun onTermClick(term: String)
}
