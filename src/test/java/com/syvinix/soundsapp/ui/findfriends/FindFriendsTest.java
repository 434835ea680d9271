package com.syvinix.soundsapp.ui.findfriends;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import org.junit.BeforeClass;
import org.junit.Test;
import com.syvinix.stubserver.ReplacementServers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 14, find friends: the phone's contacts are read through ContactsLoader and kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }


    /** The phone's address book: three numbers, of which one belongs to a contact without a name. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/data")) {
                cursor.addRow(new Object[]{1, "06 12 34 56 78", "+33612345678"});
                cursor.addRow(new Object[]{2, "06 98 76 54 32", "+33698765432"});
                cursor.addRow(new Object[]{3, "06 11 11 11 11", "+33611111111"});
            } else {
                cursor.addRow(new Object[]{1, "Nora Webb", null});
                cursor.addRow(new Object[]{2, "Ivo Stan", null});
                cursor.addRow(new Object[]{3, "", null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static AppComponent component() {
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void namedContactsOfThePhoneAreKeptInTheDatabase() {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");

        List<SoundsContact> synced = component().contactRepository().syncContacts().toBlocking().single();

        ContactDao dao = component().appDatabase().getContactDao();
        assertEquals(2, synced.size());
        assertEquals(2, dao.contactsCount());
        assertEquals("Nora Webb", dao.get("1").getName());
        assertEquals(Collections.singletonList("+33698765432"), dao.get("2").getPhones());
    }

    @Test
    public void anInviteCountIsSetByIdOrByName() {
        ContactDao dao = component().appDatabase().getContactDao();
        dao.insertAll(Arrays.asList(
                new SoundsContact(1, "Nora Webb", null, Collections.singletonList("+33612345678"), 0),
                new SoundsContact(2, "Ivo Stan", null, Collections.singletonList("+33698765432"), 0),
                new SoundsContact(3, "Lea Pink", null, Collections.singletonList("+33611111111"), 0)));

        dao.updateInviteCount(1, "Ivo Stan", 4);

        assertEquals(4, dao.get("1").getInvitedCount());
        assertEquals(4, dao.get("2").getInvitedCount());
        assertEquals(0, dao.get("3").getInvitedCount());
    }
}
