/*
 * Callback that receives the UniversalUser behind a tapped list item.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.user.UniversalUser

interface UniversalUserListener {
    fun onUniversalUserClick(user: UniversalUser)
}
