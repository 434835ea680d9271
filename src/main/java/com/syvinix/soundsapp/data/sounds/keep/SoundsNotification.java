package com.syvinix.soundsapp.data.sounds.keep;

import butterknife.Optional;

import com.syvinix.soundsapp.data.user.SoundsUser;

import unnamed.bss;

/**
 * Notification Model Data Class
 *
 */

public class SoundsNotification {


    /**
     * Notification types
     */
    public enum Type {

        /**
         * Some friend registered
         */
        @bss(a = "registration") REGISTRATION,

        /**
         * Some one liked one of your songs
         */
        @bss(a = "like") LIKE,

        /**
         * Some one shared one of your songs
         */
        @bss(a = "share") SHARE,

        /**
         * Broadcast notification
         */
        @bss(a = "broadcast") BROADCAST,

        /**
         * Some friend start following you
         */
        @bss(a = "follow") FOLLOW,

        /**
         * Some friend registered in messenger section
         */
        @bss(a = "messenger_registration") MESSENGER_REGISTRATION,

        /**
         * Someone you follow posted a new status
         */
        @bss(a = "friend_new_status") FRIEND_NEW_STATUS
    }

    /** Notification type */
    @bss(a = "type")
    public Type type = null;

    /** Notification message */
    @bss(a = "message")
    public String message = null;

    /** Notification id */
    @bss(a = "id")
    public long id = 0;

    /** Is broadcast */
    @bss(a = "is_broadcast")
    public boolean isBroadcast = false;

    /** Created at */
    @bss(a = "created_at")
    public String createdAt = null;

    /** Has read */
    @bss(a = "has_read")
    public boolean hasRead = false;

    /** User */
    @bss(a = "user")
    @Optional
    public SoundsUser user = null;

    @bss(a = "track")
    @Optional
    public SoundsTrack track = null;

    /**
     * Returns true only for the FRIEND_NEW_STATUS type.
     */
    public boolean isNewStatus() {
        return type != null && type == Type.FRIEND_NEW_STATUS;
    }
}
