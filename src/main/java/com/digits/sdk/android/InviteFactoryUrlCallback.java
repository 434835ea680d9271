package com.digits.sdk.android;

/**
 * Receives the invite url an InvitesFactory generated.
 */
public interface InviteFactoryUrlCallback {
    /**
     * Takes the generated invite url as the factory built it.
     */
    void onUrlGenerated(String url);
}
