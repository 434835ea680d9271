/*
 * Robolectric tests of the SMS invite screen at a phone size, run against replacement servers and
 * fed thirty named contacts by a fake contacts provider. Both tests reach the screen through
 * home's invite button and the find-friends click. The first tells a tap from a drag on the same
 * invite button: a drag of zero must start the SMS composer, while a drag of -200 must scroll the
 * list and start nothing. The second stops the activity while contacts load, and checks that they
 * show after restart and resume.
 */
package com.syvinix.soundsapp.ui.invite;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.next;
import static com.syvinix.soundsapp.TestApp.row;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, invite by SMS at a phone's size: a finger drag on the phone book's contacts scrolls them and invites no one. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * Started once per class, before any test.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /** The phone's address book: thirty named contacts, each with a number. */
    public static class AddressBook extends TestApp.QueryProvider {
        /**
         * Rows run from id 10 to 39. /data paths get a phone row and others a name row, both keyed
         * by i so that they pair up. Two-digit ids keep every number the same length: i = 10 gives
         * "+33612345610".
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 10; i < 40; i++) {
                cursor.addRow(uri.getPath().startsWith("/data") ? new Object[]{i, "06 12 34 56 " + i, "+336123456" + i} : new Object[]{i, "Friend " + i, null});
            }
            return cursor;
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerDragOnTheContactsScrollsThemAndInvitesNoOne() throws Exception {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestApp.signUp("fb-token-jude");
        TestApp.feedOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.invite_friends);
        InviteSMSActivity invite = next(home, InviteSMSActivity.class);
        click(invite, R.id.find_friends);
        TestApp.waitForText(invite, "Friend 10");
        // The row's parent is taken as the contact list.
        RecyclerView list = (RecyclerView) row(invite, "Friend 10").getParent();
        // canScrollVertically(1) is true once rows reach past the bottom, so a drag has room to
        // scroll.
        TestApp.waitFor("the contacts laid out past the list's end", () -> list.canScrollVertically(1));

        View select = null;   // the first contact's invite button wholly on screen
        // The loop stops at the first match. getGlobalVisibleRect returns false for a view that is
        // not on screen, and a visible height equal to the full height means the button is not
        // clipped.
        for (int i = 0; select == null && i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.row_contact_item_select);
            Rect shown = new Rect();
            if (button != null && button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight()) select = button;
        }
        TestApp.drag(invite.getWindow().getDecorView(), select, 0);   // a tap invites
        // Reading the next started activity also removes the composer intent, so the queue is
        // empty for the drag check.
        TestApp.waitFor("the SMS composer", () -> shadowOf(invite).getNextStartedActivity() != null);

        // The same button, dragged by -200, must move the list by more than 100 and must not count
        // as a tap.
        TestApp.drag(invite.getWindow().getDecorView(), select, -200);
        assertTrue("scrolled " + list.getScrollY(), list.getScrollY() > 100);
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }   // time for an invite to leave
        // Nothing started after the drag, so the drag invited no one.
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void contactsThatLoadWhileTheAppIsInTheBackgroundShowWhenItComesBack() {
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestApp.signUp("fb-token-kurt");
        TestApp.feedOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.TAB_FEED, null)).setup().get();
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.invite_friends);
        ActivityController<InviteSMSActivity> screen = Robolectric.buildActivity(InviteSMSActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        InviteSMSActivity invite = screen.get();
        // The contact load starts here, just before the screen goes to the background.
        click(invite, R.id.find_friends);
        screen.pause().saveInstanceState(new Bundle()).stop();   // the user goes to another app while the contacts load
        // Either a toast or the invite fragment filling the content view marks the load as done
        // while the screen is stopped.
        TestApp.waitFor("the contacts to load", () -> ShadowToast.getLatestToast() != null
                || invite.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof InviteSMSFragment);

        // Restart and then resume bring the screen back. Its contact names must then show.
        screen.restart();
        screen.resume();
        TestApp.waitForText(invite, "Friend 10");
    }
}
