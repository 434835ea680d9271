/*
 * Maps media controller button visuals to drawable resources. Gson reads each constant from a
 * button's "visual" key through its SerializedName. fromString looks an image up by name, and
 * fromMediaControllerType derives one from a button type. For a quick share button, the result can
 * depend on which apps the device has installed.
 */
package com.syvinix.soundsapp.data.player

import android.content.Context
import android.support.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R
import unnamed.ShareApp as InviteChannel

/**
 * An enum to represent specific images types
 */
enum class MediaControllerImageType(val imageName: String, @DrawableRes val imageId: Int) {
    /**
     * Each imageName repeats its SerializedName value, so Gson and fromString accept the same
     * keys, but only fromString ignores case.
     */
    @SerializedName("add_to_playlist")
    ADD_TO_PLAYLIST(imageName = "add_to_playlist", imageId = R.drawable.ic_add_to_playlist),
    @SerializedName("like")
    LIKE(imageName = "like", imageId = R.drawable.ic_heart),
    @SerializedName("share")
    SHARE(imageName = "share", imageId = R.drawable.ic_share),
    @SerializedName("edit")
    EDIT(imageName = "edit", imageId = R.drawable.ic_edit),
    @SerializedName("trio")
    TRIO(imageName = "trio", imageId = R.drawable.ic_trio),
    @SerializedName("edit_instagram")
    EDIT_INSTAGRAM(imageName = "edit_instagram", imageId = R.drawable.ic_repeat),
    @SerializedName("instagram")
    INSTAGRAM(imageName = "instagram", imageId = R.drawable.ic_instagram),
    @SerializedName("snapchat")
    SNAPCHAT(imageName = "snapchat", imageId = R.drawable.ic_snap_chat),
    @SerializedName("quick_share_instagram")
    QUICK_SHARE_INSTAGRAM(imageName = "quick_share_instagram", imageId = R.drawable.ic_feed_banner_feed_instagram),
    @SerializedName("sms")
    SMS(imageName = "sms", imageId = R.drawable.ic_sms),
    @SerializedName("mood")
    MOOD(imageName = "mood", imageId = R.drawable.ic_mood_due_to);

    companion object {
        /**
         * The match on imageName ignores case, and unknown text falls back to EDIT instead of
         * failing, so "Like" gives LIKE and "foo" gives EDIT.
         */
        @JvmStatic
        fun fromString(type: String): MediaControllerImageType {
            return MediaControllerImageType.values()
                    .firstOrNull { it.imageName.equals(type, true) }
                    ?: MediaControllerImageType.EDIT
        }

        /**
         * Each type except NONE maps to the image with the same name, so NONE is the only input
         * that gives null, and TRIO and SMS are never returned here.
         */
        @JvmStatic
        fun fromMediaControllerType(mediaControllerType: MediaControllerType , context: Context? = null) : MediaControllerImageType?
        {
            return when (mediaControllerType) {
                MediaControllerType.ADD_TO_PLAYLIST -> ADD_TO_PLAYLIST
                MediaControllerType.LIKE -> LIKE
                MediaControllerType.SHARE -> SHARE
                MediaControllerType.EDIT -> EDIT
                MediaControllerType.EDIT_INSTAGRAM -> EDIT_INSTAGRAM
                MediaControllerType.INSTAGRAM -> INSTAGRAM
                MediaControllerType.SNAPCHAT -> SNAPCHAT
                // With a context, the icon follows whether the InviteChannel INSTAGRAM entry
                // reports itself installed, giving INSTAGRAM if so and EDIT otherwise. Without a
                // context, QUICK_SHARE_INSTAGRAM is returned with no check.
                MediaControllerType.QUICK_SHARE ->
                    if (context != null)
                    {
                        if (InviteChannel.INSTAGRAM.isInstalled(context.packageManager))
                            INSTAGRAM
                        else
                            EDIT
                    }
                    else
                        QUICK_SHARE_INSTAGRAM
                MediaControllerType.MOOD -> MediaControllerImageType.MOOD

                else -> null
            }

        }
    }
}
