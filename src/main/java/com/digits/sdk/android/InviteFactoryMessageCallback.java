package com.digits.sdk.android;

/**
 * Receives the invite message an InvitesFactory generated.
 */
public interface InviteFactoryMessageCallback {
    /**
     * Takes the generated invite text as the factory built it.
     */
    void onMessageGenerated(String message);
}
