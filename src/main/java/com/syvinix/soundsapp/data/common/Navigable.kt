/*
 * Declares navigation through a navigator to a screen, with an optional Via and markChange
 * defaulting to false.
 */
package com.syvinix.soundsapp.data.common

import unnamed.Navigator
import unnamed.Screen

interface Navigable {
    fun navigateTo(navigator: Navigator, screen: Screen, via: Via?, markChange: Boolean = false)
}
