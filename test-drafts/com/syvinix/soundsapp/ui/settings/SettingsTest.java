package com.syvinix.soundsapp.ui.settings;

import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 17, settings, pro and subscription: the settings screen per sign-in state; a purchase answered unpaid unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void logoutIsOfferedOnlyToASignedInPerson() {
        SettingsActivity signedOut = TestApp.open(n -> n.openSettings());
        TestApp.waitFor("settings shown", () -> signedOut.findViewById(R.id.logout_layout) != null);
        assertEquals(View.GONE, signedOut.findViewById(R.id.logout_layout).getVisibility());

        TestApp.signUp("fb-token-val");
        SettingsActivity signedIn = TestApp.open(n -> n.openSettings());
        TestApp.waitFor("settings shown", () -> signedIn.findViewById(R.id.logout_layout) != null);
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.logout_layout).getVisibility());
    }

    @Test
    public void anUnpaidPurchaseLeavesTheSubscriptionInactive() {
        TestApp.signUp("fb-token-wes");
        BaseActivity host = TestApp.host();
        Boolean[] result = new Boolean[1];
        host.getNavigator().checkFeature(FeatureResolver.ProductId.PRO_MONTHLY_7DAYS)
                .subscribe(ok -> result[0] = ok, e -> result[0] = false);
        TestApp.waitFor("the billing answer", () -> result[0] != null);

        assertFalse(result[0]);
        FeatureResolver features = component().featureResolver();
        assertFalse(features.isPro());
        assertNull(features.getActivePurchase());
        assertNull(component().generalPrefs().getIapSku("soundspro1m"));
    }
}
