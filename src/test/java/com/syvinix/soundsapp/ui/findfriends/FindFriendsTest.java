/*
 * Robolectric tests of finding friends, run against replacement servers that start once per class,
 * with a fake contacts provider registered under the contacts authority when a test needs one. Two
 * tests call the contact repository and DAO directly. The other three sign up through TestApp
 * helpers, build the home or find-friends screen, and click through to a follow or an SMS invite.
 * Since that work finishes in the background, they poll with waitFor until the effect shows on the
 * server, in the database or in the queue of started intents. Each test that builds a screen signs
 * up first, because those screens read the stored profile.
 */
package com.syvinix.soundsapp.ui.findfriends;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.ui.discovery.friends.view.FindFriendsSection;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity;
import com.syvinix.soundsapp.ui.user.list.UserListActivity;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import org.junit.BeforeClass;
import org.junit.Test;
import com.syvinix.stubserver.ReplacementServers;
import unnamed.BranchLinkManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.find;
import static com.syvinix.soundsapp.TestApp.next;
import static com.syvinix.soundsapp.TestApp.row;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, find friends: the phone's contacts kept in the app's database, Facebook friends and nearby users from home's find-friends section, an invite by SMS. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    /**
     * Runs once before any test in the class, so every network call the app makes reaches the
     * replacement servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }


    /** The phone's address book: three numbers, of which one belongs to a contact without a name. */
    public static class AddressBook extends TestApp.QueryProvider {
        /**
         * One method serves both contact tables. URIs whose path begins with /data get phone rows
         * (id, display number, normalized number), and all other URIs get name rows (id, name,
         * null). Rows pair up by their first column. A MatrixCursor rejects a row whose length
         * differs from its column count, so the caller's projection must have three columns.
         */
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
                // The empty name on id 3 is why the sync keeps two contacts out of three.
                cursor.addRow(new Object[]{3, "", null});
            }
            return cursor;
        }
    }

    /**
     * The running test application's component, the way in to its repositories, databases, prefs
     * and clients.
     */
    private static AppComponent component() {
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void namedContactsOfThePhoneAreKeptInTheDatabase() {
        // Registering AddressBook under this authority makes the repository's contact queries land
        // in it.
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");

        // toBlocking().single() blocks until the sync completes, and fails unless it emitted
        // exactly one list.
        List<SoundsContact> synced = component().contactRepository().syncContacts().toBlocking().single();

        ContactDao dao = component().appDatabase().getContactDao();
        // Three address-book entries minus the nameless one leave two. The DAO count matching the
        // returned size shows the sync stored what it returned.
        assertEquals(2, synced.size());
        assertEquals(2, dao.contactsCount());
        assertEquals("Nora Webb", dao.get("1").getName());
        // The stored phone comes from the normalized third column, not the spaced display column.
        assertEquals(Collections.singletonList("+33698765432"), dao.get("2").getPhones());
    }

    @Test
    public void anInviteCountIsSetByIdOrByName() {
        ContactDao dao = component().appDatabase().getContactDao();
        dao.insertAll(Arrays.asList(
                new SoundsContact(1, "Nora Webb", null, Collections.singletonList("+33612345678"), 0),
                new SoundsContact(2, "Ivo Stan", null, Collections.singletonList("+33698765432"), 0),
                new SoundsContact(3, "Lea Pink", null, Collections.singletonList("+33611111111"), 0)));

        // The id 1 matches the first row and the name matches the second, so both rise to 4. The
        // third row matches neither and stays at 0.
        dao.updateInviteCount(1, "Ivo Stan", 4);

        assertEquals(4, dao.get("1").getInvitedCount());
        assertEquals(4, dao.get("2").getInvitedCount());
        assertEquals(0, dao.get("3").getInvitedCount());
    }

    @Test
    public void facebookFriendsOnTheServerAreListedFromHomesFindFriendsAndFollowedAndNearbyOpens() {
        // Both location permissions are granted up front for the nearby screen opened later in
        // this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The first sign-up only creates a second account on the server. Its profile is read at
        // once, before the next sign-up replaces the stored one.
        signUp("fb-token-fiona");
        SoundsProfile fiona = component().authenticationPrefs().getProfile();
        // This later account becomes the current user, and the test expects the first account
        // among its Facebook friends.
        signUp("fb-token-gus");
        HomeActivity home = home();
        String facebook = home.getString(R.string.onboarding_friends_facebook);
        waitForText(home, facebook);
        // section searches the whole window for the section titled with the Facebook string, and
        // its layout takes the click.
        section(home.getWindow().getDecorView(), facebook).getLayout().performClick();

        // next returns the activity of the given class that home started.
        DetailFindFriendsListActivity friends = next(home, DetailFindFriendsListActivity.class);
        String name = fiona.getDisplayName(friends).toString();
        waitForText(friends, name);
        // Checked before the click, so the later wait proves that this flow made the follow.
        assertFalse(followed(fiona.getIntId()));
        row(friends, name).performClick();
        click(friends, R.id.cta_continue);
        // Polls the server, because the follow is sent in the background after continue.
        waitFor("the follow on the server", () -> followed(fiona.getIntId()));

        // nearby: the phone knows no place here, so the server knows no one's place
        section(home.getWindow().getDecorView(), home.getString(R.string.discovery_nearby)).getLayout().performClick();
        UserListActivity nearby = next(home, UserListActivity.class);
        String header = nearby.getString(R.string.nearby_friends);
        // The header appearing shows the nearby list has loaded, so the absence checked next is
        // not just an early look.
        waitFor("the nearby users from the server", () -> find(nearby.getWindow().getDecorView(), header) != null);
        assertEquals(null, find(nearby.getWindow().getDecorView(), name));
    }

    @Test
    public void aContactInvitedFromHomeGetsAnSmsWithTheInviteTextAndIsCounted() {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signUp("fb-token-hana");
        SoundsProfile hana = component().authenticationPrefs().getProfile();
        // The expiry is ten days (10 × 86,400,000 ms) plus one hour ahead. The extra hour keeps
        // the time left from falling under ten days while the test runs, and the label asserted
        // below expects exactly ten days.
        hana.setProExpiresAt(new java.util.Date(System.currentTimeMillis() + 10 * 86_400_000L + 3_600_000L));
        // Saved so that screens reading the stored profile see the new expiry.
        component().authenticationPrefs().saveProfile(hana, null);
        HomeActivity home = home();
        // Drops intents queued while home was set up, so next finds the invite screen.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.invite_friends);
        InviteSMSActivity invite = next(home, InviteSMSActivity.class);
        click(invite, R.id.find_friends);
        waitForText(invite, "Ivo Stan");
        String daysLeft = invite.getString(R.string.days_left, invite.getString(R.string.elapse_duration_days, 10));
        assertEquals(daysLeft, ((android.widget.TextView) invite.findViewById(R.id.remaining_days)).getText().toString());
        // The click goes to the select button inside the row of the contact with id 2, not to the
        // row itself.
        row(invite, "Ivo Stan").findViewById(R.id.row_contact_item_select).performClick();

        waitFor("the SMS composer", () -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The recipient is the normalized phone that AddressBook gives id 2.
        assertEquals("smsto:+33698765432", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The body must carry an invite link on the link host and contain no opening brace.
        assertTrue(body, body.contains("https://" + BranchLinkManager.LINK_HOST + "/invite?") && !body.contains("{"));
        // Only the invited contact's count rises, from 0 to 1. The check after it shows contact 1
        // was left alone.
        waitFor("the invite counted", () -> component().appDatabase().getContactDao().get("2").getInvitedCount() == 1);
        assertEquals(0, component().appDatabase().getContactDao().get("1").getInvitedCount());
    }

    /**
     * The phone-sized qualifier lays the rows out, so the touches land on real positions.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void twoPhoneBookContactsPickedByFingerGetEachAnSmsWithTheInviteLink() {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signUp("fb-token-ines");
        // Built directly, not through home, and entered by the phone-book row.
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        String phoneBook = screen.getString(R.string.find_friends_phonebook);
        waitForText(screen, phoneBook);
        row(screen, phoneBook).performClick();
        DetailFindFriendsListActivity contacts = next(screen, DetailFindFriendsListActivity.class);
        waitForText(contacts, "Ivo Stan");
        TestApp.touch(contacts, row(contacts, "Nora Webb"));   // a finger on each row's middle
        TestApp.touch(contacts, row(contacts, "Ivo Stan"));
        click(contacts, R.id.cta_continue);

        List<String> to = new ArrayList<>();
        // Each poll takes at most one started intent and skips any that is not SENDTO. It collects
        // recipients until two have arrived, and the inner assertion fails at once on a body
        // without the link.
        waitFor("two SMS composers", () -> {
            Intent sms = shadowOf(contacts).getNextStartedActivity();
            if (sms != null && Intent.ACTION_SENDTO.equals(sms.getAction())) {
                String body = sms.getStringExtra("sms_body");
                assertTrue(body, body.contains("https://" + BranchLinkManager.LINK_HOST + "/invite?"));
                to.add(sms.getDataString());
            }
            return to.size() == 2;
        });
        // Compared as sets, since the two composers may start in either order.
        assertEquals(new HashSet<>(Arrays.asList("smsto:+33612345678", "smsto:+33698765432")), new HashSet<>(to));
    }

    /**
     * The feed is turned off before home is built on the feed tab.
     */
    private static HomeActivity home() {
        TestApp.feedOff();
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The follow as the server records it, read through the app's client. */
    private static boolean followed(int userId) {
        // Requests the user with no extra fields and reads the followed flag from the server's
        // reply.
        return component().soundsClient().getUserData(userId, Collections.emptyList()).toBlocking().single().getUser().getFollowed();
    }

    /**
     * Depth-first search for the first FindFriendsSection whose title text equals the given
     * string. A view that is not a ViewGroup ends its branch, and null means no match anywhere in
     * the tree.
     */
    private static FindFriendsSection section(View view, String title) {
        if (view instanceof FindFriendsSection && title.contentEquals(((FindFriendsSection) view).title.getText())) return (FindFriendsSection) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            FindFriendsSection found = section(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
