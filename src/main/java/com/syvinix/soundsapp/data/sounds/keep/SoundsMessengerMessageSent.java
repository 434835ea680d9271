package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

// Represent the answer from the server when a notification is sent over messenger.
// It just represents the number of messenger text messages that were dispatched.
public class SoundsMessengerMessageSent {
    // Number of text messages sent.
    @SerializedName(value = "sms_sent_count")
    public final int smsSentCount;

    /**
     * Read into the analytics event as the text message count; MessengerManager uses 0 when
     * notifying fails.
     */
    public SoundsMessengerMessageSent(int smsSentCount) {
        this.smsSentCount = smsSentCount;
    }
}
