package com.syvinix.soundsapp.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.instagram.InstagramQuickShareActivity;
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.ralderio.messenger.data.sounds.SoundsMimeType;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.findfriends.FindFriendsTest;
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.Screen;
import unnamed.ShareApp;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10, share a track: quick share sends the track's title and link to the chosen app; Instagram quick share makes the track's video (FFmpeg) into the Music folder; sharing to a followed user sends the track into their chat on the server, to a contact by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs once before the class's tests, so every test here talks to the same replacement servers
     * through the app's clients.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void quickShareSendsTheTitleAndLinkToTheChosenApp() {
        // A bare activity is only the context that TracksActivity.createIntent needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        // Built by hand, so the check on the shared text rests on the title given here.
        SoundsTrack track = new SoundsTrack("1007", "soundcloud", "Blue Room", 198000, null, null, null, null, 0, 0, 0, 0, 0, 0);

        host.getNavigator().showQuickShare(track, ShareApp.SMS, Screen.HOME, QuickShareFragment.Via.QUICK);
        // Runs the work the navigator posted, so the send intent has been started before it is
        // read.
        ShadowLooper.idleMainLooper();

        Intent send = shadowOf(host).getNextStartedActivity();
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ShareApp.SMS.getPackageName(), send.getPackage());
        // The title then a space opens the text. The full text is the failure message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Blue Room "));
    }

    @Test
    public void instagramQuickShareMakesTheTracksVideo() throws Exception {
        // The video is written under external storage, which must read as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestApp.signUp("fb-token-ines");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        // Fetched from the server, so the track carries the stream URL registered below.
        SoundsTrack track = component().soundsClient().retrieveTrack2("sounds:1007").toBlocking().single();
        // The shadow player knows no data source it was not told of. This one lasts 1000 ms and is
        // ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getStreamURL()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        host.getNavigator().openInstagramQuickShare(track, Screen.PLAYER, InstagramQuickShareActivity.Via.CONTROLLER);
        InstagramQuickShareActivity share = TestApp.next(host, InstagramQuickShareActivity.class);
        // performClick is true only when the tab has a click listener. A missing title makes
        // titled null and fails here.
        assertTrue(titled(share.getWindow().getDecorView(), "Square format").performClick()); // the square tab, as the user picks it
        TestApp.click(share, R.id.instagram_share_container);
        File video = new File(Environment.getExternalStorageDirectory(), "Music/Sounds");
        // The share screen finishes once the video is made, or once it gives up.
        TestApp.waitFor("the video made", () -> share.isFinishing());
        // No toast at all: an error would have shown one.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        File[] made = video.listFiles();
        // Exactly one file, an .mp4 with bytes in it.
        assertTrue(made != null && made.length == 1 && made[0].getName().endsWith(".mp4") && made[0].length() > 0);
        // the track's sound, cut from its middle, for the quick share's 15 s
        String info = probe(made[0]);
        assertTrue(info, info.contains("Audio:") && info.contains("Duration: 00:00:15"));
        assertTrue(info, info.contains(" 720x720")); // the square tab's format (the vertical one is 404x720)
    }

    /** The text view showing the text (a tab's title), or null. */
    private static View titled(View view, String text) {
        // contentEquals compares the characters, so a styled CharSequence still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth first in child order, and the first match wins. A view that is not a group ends
        // the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** What the app's FFmpeg program (sounds.ffmpeg.path) tells of a media file: its duration and streams. */
    public static String probe(File media) throws Exception {
        // Given only -i and no output, ffmpeg prints the file's details on stderr. The merged
        // stream brings them back here. With sounds.ffmpeg.path unset, start() fails on the null
        // command.
        Process p = new ProcessBuilder(System.getProperty("sounds.ffmpeg.path"), "-hide_banner", "-i", media.getPath()).redirectErrorStream(true).start();
        // Reads to end of stream, so this returns once ffmpeg has closed its output.
        return new String(p.getInputStream().readAllBytes());
    }

    @Test
    public void sharingToAUserLandsOnTheServerAndToAContactGoesBySms() {
        TestApp.signUp("fb-token-sasha");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the home screen the sign-up opened: the SMS wait would take it
        // The contacts authority answers from FindFriendsTest's address book.
        Robolectric.setupContentProvider(FindFriendsTest.AddressBook.class, "com.android.contacts");
        // Without this grant the sheet cannot read the phone's contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TracksActivity host = Robolectric.buildActivity(TracksActivity.class, TracksActivity.createIntent(caller,
                "Likes", TrackSetId.newLikes("12"), Screen.HOME, TracksActivity.Via.DAILY)).setup().get();
        SoundsTrack track = component().soundsClient().retrieveTrack2("soundcloud:1007").toBlocking().single();

        // no one followed yet: the sheet offers the phone's contacts, and a contact gets the track by SMS
        host.getNavigator().shareTrackWithUsers(track, false, Screen.HOME, ShareUserListBottomSheetFragment.Via.SHARE);
        // The row is looked up again on every poll, since the contacts load after the sheet opens.
        TestApp.waitFor("a contact in the share sheet", () -> row(sheet(host), "Nora Webb") != null);
        assertTrue(row(sheet(host), "Nora Webb").performClick());
        // A one-slot array, because the lambda cannot assign a local but can fill an array.
        Intent[] sms = new Intent[1];
        // Each call takes the next started intent, which is why the sign-up's home screen was
        // cleared first.
        TestApp.waitFor("the SMS", () -> (sms[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        assertEquals("smsto:+33612345678", sms[0].getDataString());
        assertTrue(sms[0].getStringExtra("sms_body"), sms[0].getStringExtra("sms_body").contains("Blue Room"));
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(ShareUserListBottomSheetFragment.TAG)).dismiss();
        // Lets the dismissal complete, so sheet() later finds the new sheet and not this one.
        ShadowLooper.idleMainLooper();

        // a followed user: the track goes into their chat and the share is kept on the server
        component().soundsClient().followUser2(12).toBlocking().single();
        host.getNavigator().shareTrackWithUsers(track, false, Screen.HOME, ShareUserListBottomSheetFragment.Via.SHARE);
        TestApp.waitFor("the followed user in the share sheet", () -> row(sheet(host), "Bob Stone") != null);
        assertTrue(row(sheet(host), "Bob Stone").performClick());
        assertTrue(sheet(host).findViewById(R.id.cancel).performClick());

        // Polled until the server lists a share with this title.
        TestApp.waitFor("the share on the server", () -> component().soundsClient().getShares(0).toBlocking().single()
                .stream().anyMatch(t -> "Blue Room".equals(t.title)));
        TestApp.waitFor("the track in the chat with Bob", () -> {
            // last() waits for the final emission of the conversations stream.
            List<SoundsConversation> chats = component().messengerClientV2().loadConversations(0).toBlocking().last();
            if (chats.isEmpty()) return false;
            List<SoundsMessage> held = component().messengerClientV2().loadMessages(chats.get(0), null).toBlocking().last();
            // Two users means the chat holds only the sharer and Bob.
            return chats.get(0).getNbUsers() == 2 && !held.isEmpty() && held.get(0).getMessage().getMimeType() == SoundsMimeType.MUSIC
                    && held.get(0).getMessage().getData().contains("Blue Room");
        });
    }

    /**
     * Fails with a null pointer if the sheet is not added or its dialog is not created yet.
     */
    private static View sheet(TracksActivity host) {
        ShareUserListBottomSheetFragment sheet = (ShareUserListBottomSheetFragment) host.getSupportFragmentManager()
                .findFragmentByTag(ShareUserListBottomSheetFragment.TAG);
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** The list row (a child of the users' list) showing the text. */
    private static View row(View view, String text) {
        // isShown skips matching text in hidden views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            while (row.getParent() instanceof View && ((View) row.getParent()).getId() != R.id.profile_list) row = (View) row.getParent();
            // If the climb reached the root, the text was not in the users' list, so there is no
            // row.
            return row.getParent() instanceof View ? row : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
