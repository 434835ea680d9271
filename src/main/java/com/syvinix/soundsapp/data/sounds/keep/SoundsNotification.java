package com.syvinix.soundsapp.data.sounds.keep;

import butterknife.Optional;

import com.syvinix.soundsapp.data.user.SoundsUser;

import com.google.gson.annotations.SerializedName;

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
        @SerializedName("registration") REGISTRATION,

        /**
         * Some one liked one of your songs
         */
        @SerializedName("like") LIKE,

        /**
         * Some one shared one of your songs
         */
        @SerializedName("share") SHARE,

        /**
         * Broadcast notification
         */
        @SerializedName("broadcast") BROADCAST,

        /**
         * Some friend start following you
         */
        @SerializedName("follow") FOLLOW,

        /**
         * Some friend registered in messenger section
         */
        @SerializedName("messenger_registration") MESSENGER_REGISTRATION,

        /**
         * Someone you follow posted a new status
         */
        @SerializedName("friend_new_status") FRIEND_NEW_STATUS
    }

    /** Notification type */
    @SerializedName("type")
    public Type type = null;

    /** Notification message */
    @SerializedName("message")
    public String message = null;

    /** Notification id */
    @SerializedName("id")
    public long id = 0;

    /** Is broadcast */
    @SerializedName("is_broadcast")
    public boolean isBroadcast = false;

    /** Created at */
    @SerializedName("created_at")
    public String createdAt = null;

    /** Has read */
    @SerializedName("has_read")
    public boolean hasRead = false;

    /** User */
    @SerializedName("user")
    @Optional
    public SoundsUser user = null;

    @SerializedName("track")
    @Optional
    public SoundsTrack track = null;

    /**
     * Returns true only for the FRIEND_NEW_STATUS type.
     */
    public boolean isNewStatus() {
        return type != null && type == Type.FRIEND_NEW_STATUS;
    }
}
