package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

/**
 * Invite Facebook Friends Response Model Data Class
 *
 */

public class SoundsInviteFacebookFriends {

    @SerializedName("sent_count")
    public int sentCount;

    public String status;
}
