package com.digits.sdk.android;

import android.os.Bundle;
import android.support.annotation.MainThread;

import com.digits.sdk.android.internal.Beta;

/**
 * A public interface for custom invites message template.
 */
@Beta(Beta.Kind.Invites)
@MainThread
public interface InvitesFactory {
    /**
     * Use this method to consume the callback and generate the custom template of the message
     *
     * @param inviteData        data to interpolate into the template
     * @param factoryCallback   call back to execute when a valid message is generated
     */
    public void generateMessage(Bundle inviteData, InviteFactoryMessageCallback factoryCallback);

    /**
     * Use this method to generate the custom template of the invite title
     *
     * @param inviteData        data to interpolate into the template
     */
    public String generateTitle(Bundle inviteData);

    /**
     * Use this method to generate url provider
     *
     * @param inviteData        data to interpolate into the template
     * @param urlProvider       call back to execute when a valid url is generated
     */
    public void generateUrl(Bundle inviteData, InviteFactoryUrlCallback urlProvider);
}
