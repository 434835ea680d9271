package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.bss;

/**
 * Invite Facebook Friends Response Model Data Class
 *
 */

public class SoundsInviteFacebookFriends {

    @bss(a = "sent_count")
    public int sentCount;

    public String status;
}
