package com.syvinix.soundsapp.ui.messenger;

import android.Manifest;
import android.content.Intent;

import com.digits.sdk.android.DigitsAuthButton;
import com.layer.sdk.LayerClient;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.domain.messenger.MessengerManager;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.notification.NotificationActivity;
import com.syvinix.stubserver.ReplacementServers;
import com.twitter.sdk.android.core.TwitterAuthToken;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponentBuilder;
import unnamed.DigitsSessionResult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9 on the older messenger sign-in screen: the phone verified by Digits gets the user's Layer identity token
 * from the backend, the app's Layer client is signed in with it, and the messenger tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerAuthFragmentTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aVerifiedPhoneSignsTheMessengerIn() {
        TestApp.signUp("fb-token-nina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The session is set beforehand, so the Digits button returns this verified phone without
        // any verification screen.
        DigitsAuthButton.setSession(new DigitsSessionResult(new TwitterAuthToken("digits-token", "digits-secret"), "+33612345678"));
        MessengerManager messenger = AppComponentBuilder.messengerManager(TestApp.component());

        NotificationActivity host = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new MessengerAuthFragment()).commit();
        // The test waits for a connected client before clicking, since the token exchange needs
        // it.
        TestApp.waitFor("the Layer client connected", () -> messenger.getState() == MessengerManager.MessengerState.CONNECTED);
        TestApp.click(host, R.id.digits_button);

        TestApp.waitFor("the messenger signed in", () -> messenger.getState() == MessengerManager.MessengerState.READY);
        // This test relies on a fresh receiver's client being the one the app signed in.
        LayerClient layer = new LayerPushReceiver().layerClient;
        TestApp.waitFor("the Layer client signed in", layer::isAuthenticated);
        // The Layer identity is the app user's int id as a string.
        assertEquals(String.valueOf(TestApp.component().authenticationPrefs().getUser().getIntId()), layer.getAuthenticatedUserId());
        // After sign-in the host must start home.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
