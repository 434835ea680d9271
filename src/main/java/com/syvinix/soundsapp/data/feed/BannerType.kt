/*
 * Lists the banner kinds, each with a short name and the Leanplum variable path that Banner reads
 * as its enabled flag.
 */
package com.syvinix.soundsapp.data.feed

/**
 * Defines an ENUM identifying different types of banners
 **/

enum class BannerType(val typeName: String, val leanplumVar: String) {
    FEED_INSTAGRAM("instagram", "feed.banners.instagram"),
    FEED_SNAPCHAT("snapchat", "feed.banners.snapchat"),
    FEED_INVITE_FRIENDS("invite_friends", "feed.banners.invite_friends"),
    PROFILE_PICTURES_INSTAGRAM("profile_instagram", "profile.instagram.pictures")
}
