package com.syvinix.soundsapp.ui.findfriends;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, find friends: the phone book read and its numbers put in international form, and the phone book list. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    /** The device's contacts: rows of ContactsContract's data and contacts tables. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().startsWith("/data")) {
                MatrixCursor phones = new MatrixCursor(new String[]{"contact_id", "data1", "data4"});
                phones.addRow(new Object[]{1, "06 12 34 56 78", null});
                phones.addRow(new Object[]{1, null, "+33698765432"});
                phones.addRow(new Object[]{2, "not a number", null});
                phones.addRow(new Object[]{3, "+44 20 7946 0958", null});
                return phones;
            }
            MatrixCursor names = new MatrixCursor(new String[]{"_id", "display_name", "photo_uri"});
            names.addRow(new Object[]{1, "Zoé Petit", null});
            names.addRow(new Object[]{2, "Yann Ober", null});
            names.addRow(new Object[]{3, "", null});
            return names;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Locale defaultLocale;

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Before
    public void frenchPhoneWithContacts() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("fr");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        defaultLocale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void localNumbersAreReadInInternationalFormAndNamelessContactsSkipped() {
        Map<String, SoundsContact> byName = new HashMap<>();
        List<SoundsContact> contacts = component().contactsManager().getContacts().toList().toBlocking().single();
        for (SoundsContact c : contacts) byName.put(c.getName(), c);

        assertEquals(new HashSet<>(Arrays.asList("Zoé Petit", "Yann Ober")), byName.keySet());
        assertEquals(new HashSet<>(Arrays.asList("+33612345678", "+33698765432")), new HashSet<>(byName.get("Zoé Petit").getPhones()));
        assertEquals("", byName.get("Yann Ober").getFirstValidPhone()); // unparsable number kept without a form
    }

    @Test
    public void thePhoneBookListShowsContactsWithAUsableNumber() {
        TestApp.signUp("fb-token-sam");
        Activity list = TestApp.open(n -> n.connectPhoneBookFriends());
        TestApp.waitForText(list, "Zoé Petit");
        assertFalse(TestApp.shows(list, "Yann Ober"));
    }
}
