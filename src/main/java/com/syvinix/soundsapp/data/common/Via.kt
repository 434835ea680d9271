/*
 * Exposes a single string id; Navigable.navigateTo accepts a nullable Via.
 */
package com.syvinix.soundsapp.data.common

interface Via {
    val id: String
}
