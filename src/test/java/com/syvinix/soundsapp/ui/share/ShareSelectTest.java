/*
 * Drives the older share-select screen under Robolectric, with replacement servers started once
 * for the class. The first test signs up, follows user 12 and fakes an installed Instagram
 * package. It then opens the screen for one track, waits for a name and the platform icon, taps
 * the icon and checks the started intent. The second test registers a market activity for one
 * search URI, shows the not-installed dialog by hand and checks what its negative button starts.
 */
package com.syvinix.soundsapp.ui.share;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;
import com.syvinix.soundsapp.ui.share.select.ShareSelectActivity;
import com.syvinix.soundsapp.ui.share.select.app.AppNotInstalledDialogFragment;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SocialApp;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track from the older share list its manifest entry opens: it lists the followed users, and a platform the server enables and the phone has takes the track to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareSelectTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void theShareListShowsFriendsAndSharesToAnInstalledPlatform() {
        TestApp.signUp("fb-token-share-select");
        // Blocking on single() makes the follow finish before the screen loads its list, and
        // throws if the call emits no item or more than one.
        component().soundsClient().followUser2(12).toBlocking().single();
        Application app = RuntimeEnvironment.getApplication();
        // A PackageInfo with a matching ApplicationInfo, handed to the shadow package manager,
        // makes queries for com.instagram.android find it on this simulated phone.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        shadowOf(app.getPackageManager()).installPackage(instagram);

        SimpleTrack track = new SimpleTrack("1007", "Blue Room", "Ada Lake", null, 198000, null, null,
                Uri.parse("http://127.0.0.1/audio.wav"), null, Source.SOUNDS, null, null);
        // setup() takes the activity through create, start and resume, so its loading has begun
        // before the waits below.
        ShareSelectActivity select = Robolectric.buildActivity(ShareSelectActivity.class,
                ShareSelectActivity.createIntent(app, track, false)).setup().get();
        TestApp.waitForText(select, "Bob Stone");

        TestApp.waitFor("the platform icon", () -> select.findViewById(R.id_old.app) != null);
        TestApp.click(select, R.id_old.app);
        // getNextStartedActivity returns and removes a recorded started intent; if the tap started
        // nothing, it is null and the next line throws a NullPointerException.
        Intent share = shadowOf(select).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("INSTAGRAM", share.getStringExtra("args:app"));
    }

    /** With a market on the phone, the not-installed dialog's button labelled as going to the market opens its search. */
    @Test
    public void theNotInstalledDialogsToMarketButtonOpensTheMarket() {
        TestApp.signUp("fb-token-share-select");
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Only an intent with exactly this action and URI resolves to the market activity, and the
        // final assertion expects that same URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pname:com.instagram.android")), market);
        SimpleTrack track = new SimpleTrack("1007", "Blue Room", "Ada Lake", null, 198000, null, null,
                Uri.parse("http://127.0.0.1/audio.wav"), null, Source.SOUNDS, null, null);
        ShareSelectActivity select = Robolectric.buildActivity(ShareSelectActivity.class,
                ShareSelectActivity.createIntent(app, track, false)).setup().get();
        // Drops the activity starts recorded while the screen set itself up, so the intent read at
        // the end is not one left over from setup.
        shadowOf(app).clearNextStartedActivities();

        AppNotInstalledDialogFragment dialog = AppNotInstalledDialogFragment.newInstance(SocialApp.INSTAGRAM);
        dialog.show(select.getSupportFragmentManager(), AppNotInstalledDialogFragment.TAG);
        // DialogFragment.show commits its transaction asynchronously, so the main looper is idled
        // before getDialog() is read.
        ShadowLooper.idleMainLooper();
        // performClick returns true only when a listener took the click; AlertDialog buttons
        // deliver their callback as a posted message, so the second idle runs it before the check.
        assertTrue(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        ShadowLooper.idleMainLooper();
        assertEquals("market://search?q=pname:com.instagram.android",
                shadowOf(select).getNextStartedActivity().getDataString());
    }
}
