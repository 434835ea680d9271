/*
 * Checks under Robolectric that a SoundsUser written to a Parcel and read back through CREATOR
 * keeps its creation and pro expiry dates. The user comes from the replacement servers after a
 * sign-up.
 */
package com.syvinix.soundsapp.data.user;

import android.os.Parcel;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** On a phone a user goes to another screen in a Parcel (intent extras, saved state); here no screen parcels it, so a plain round trip checks it. */
@RunWith(RobolectricTestRunner.class)
public class SoundsUserTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aParcelledUserKeepsItsCreationAndProExpiryDates() {
        TestApp.signUp("fb-token-noor");
        SoundsUser user = TestApp.component().soundsClient().getUserData(12, Collections.emptyList()).toBlocking().single().getUser();
        // Fixed dates are set here so the assertions compare known values, not whatever the server
        // sent.
        user.setCreatedAt(new Date(1_500_000_000_000L));
        user.setProExpiresAt(new Date(1_900_000_000_000L));

        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Resets the read position to the start; without this, createFromParcel would read from
        // the end of the written data.
        parcel.setDataPosition(0);
        SoundsUser read = SoundsUser.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(user.getCreatedAt(), read.getCreatedAt());
        assertEquals(user.getProExpiresAt(), read.getProExpiresAt());
    }
}
