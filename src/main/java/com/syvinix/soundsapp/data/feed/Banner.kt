/*
 * Pairs a banner type with a Leanplum flag that decides whether the banner shows, and stores its
 * completed state in BannerPrefs by type.
 */
package com.syvinix.soundsapp.data.feed

import com.leanplum.Var
import unnamed.BannerPrefs

/**
 * Defines a BANNER contained in the Feed
 **/

class Banner(val type: BannerType, private val bannerPrefs: BannerPrefs) {
    /**
     * Read once at construction, and false when Leanplum yields null.
     */
    val isEnabled = Var.define(type.leanplumVar, false)?.value() ?: false

    fun isBannerComplete(): Boolean {
        return bannerPrefs.isBannerEnabled(type)
    }

    fun setBannerComplete(complete : Boolean) {
        bannerPrefs.setBannerEnabled(type, complete)
    }
}
