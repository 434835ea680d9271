package com.syvinix.soundsapp.ui.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.TestScreens;
import com.syvinix.soundsapp.ui.edit.views.DurationFragment;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.search.SearchActivity;
import com.syvinix.soundsapp.ui.share.ShareTest;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

import unnamed.AspectLayout;
import unnamed.EditConfig;
import unnamed.EditSubjects;
import unnamed.ExportDuration;
import unnamed.ExportResolution;
import unnamed.EditOption;
import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15, edit a music file: the editor shows a tab for each edit option its configuration keys name; a linked track downloads, the options change the edit, a picked video is taken or refused by its length; a track picked from a search section's "see all" reaches the editor. */
@RunWith(RobolectricTestRunner.class)
public class EditMusicTest {

    /**
     * The stub servers start once for the class; the track downloads and search answers come from
     * them.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Before
    public void player() {
        // As on a phone, an error that reaches the main thread's handler ends the app: here it fails the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> {
            // Rethrowing as an AssertionError marks the crash as a test failure and keeps the
            // original error as its cause.
            throw new AssertionError("the app crashed", error);
        });
        // Robolectric's player needs a known source before a seek; a device player only ignores it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Every source reports a 30000 ms duration with no preparation delay, and each new player
        // is given the "silence" source the moment it is created, so a seek always finds a source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                shadow.setDataSource(DataSource.toDataSource("silence"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theEditorShowsATabForEachConfiguredOption() {
        // Opened with no track, from the home screen via the FAB, so the tabs shown depend only on
        // the configuration.
        ActivityController<EditMusicActivity> controller = Robolectric.buildActivity(EditMusicActivity.class,
                EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.HOME, EditMusicActivity.Via.FAB))
                .setup();
        EditMusicActivity editor = controller.get();
        // Idling the main looper runs the work posted during setup, so the tab titles are laid out
        // before the text is read.
        ShadowLooper.idleMainLooper();

        // The expected options are the ones EditConfig returns for a null key; an empty list would
        // make the loop pass with nothing checked, hence the assertion.
        List<EditOption> options = EditConfig.INSTANCE.getFeatures(null);
        assertFalse(options.isEmpty());
        List<String> shown = ScreenText.of(editor);
        for (EditOption option : options) {
            String title = editor.getString(option.getTitle());
            // contains rather than equals lets a tab's text hold more than the title, and the
            // failure message lists all of the screen's text.
            assertTrue(title + " in " + shown, shown.stream().anyMatch(t -> t.contains(title)));
        }
        // Takes the editor through pause, stop and destroy, as leaving the screen would.
        controller.pause().stop().destroy();
    }

    @Test
    public void aLinkedTrackDownloadsAndTheOptionsAndAPickedVideoChangeTheEdit() throws Exception {
        // External storage reads as mounted for the whole test, before the link opens the editor.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // TestScreens.open resolves the link to the editor; the track and the story format come
        // from the link's query.
        EditMusicActivity editor = (EditMusicActivity) TestScreens.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sounds://edit?track=itunes:2001&format=story")));
        EditSubjects edit = component().editContext();
        // The download subject stays null until the track arrives, so polling it waits out the
        // download.
        TestApp.waitFor("the track downloaded", () -> edit.getTrackDownloadSubject().getValue() != null);
        assertTrue(tab(editor, 4, R.id.copy_title).isEnabled());

        // The link's format=story is already applied before any tab is touched.
        assertEquals(AspectLayout.STORY, edit.getFormatSubject().getValue());
        // Clicks take effect at once: each subject is read right after its click with no wait or
        // looper idle.
        tab(editor, 2, R.id.format_square_radio).performClick();
        assertEquals(AspectLayout.SQUARE, edit.getFormatSubject().getValue());
        // Tab 0 holds the durations; its 10 s radio sets the duration subject to TEN.
        tab(editor, 0, R.id.duration_10_radio).performClick();
        assertEquals(ExportDuration.TEN, edit.getDurationSubject().getValue());
        // HD is paid: the unpaid user's check is undone and the quality stays standard
        RadioButton hd = (RadioButton) tab(editor, 3, R.id.edit_quality_segment_hd);
        // The assertions show both halves: the radio ends unchecked and the quality subject still
        // reads STANDARD.
        hd.performClick();
        assertFalse(hd.isChecked());
        assertEquals(ExportResolution.STANDARD, edit.getQualitySubject().getValue());

        // The gallery's answer: a 3 s video is refused as too short, a 12 s one is shown
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // Gallery is registered under the authority gallery.test so the content URIs that pick
        // builds resolve to its rows; the first video lasts 3000 ms.
        pick(editor, 3000);
        // The refusal appears as a toast with that string resource; waitFor polls until it is the
        // latest toast.
        TestApp.waitFor("the too-short message", () -> editor.getString(R.string.error_video_too_long).equals(ShadowToast.getTextOfLatestToast()));
        // Counting toasts now lets the check below prove that the 12 s video raised no further
        // message.
        int toasts = ShadowToast.shownToastCount();
        pick(editor, 12000);
        // The video view turning visible marks the 12 s clip as taken.
        TestApp.waitFor("the video shown", () -> editor.findViewById(R.id.awv_videoview).getVisibility() == View.VISIBLE);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aLinkedTrackDownloadsAgainWhenTheEditorIsRecreated() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built through an ActivityController rather than TestScreens.open so the same editor can
        // be recreated below; setClass aims the link intent straight at the editor.
        ActivityController<EditMusicActivity> controller = Robolectric.buildActivity(EditMusicActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("sounds://edit?track=itunes:2001&format=story")).setClass(RuntimeEnvironment.getApplication(), EditMusicActivity.class))
                .setup();
        EditSubjects edit = component().editContext();
        TestApp.waitFor("the track downloaded", () -> edit.getTrackDownloadSubject().getValue() != null);

        controller.recreate(); // as on a rotation: the restored share is the track that the link pushes again
        TestApp.waitFor("the track downloaded for the recreated editor", () -> edit.getTrackDownloadSubject().getValue() != null);
    }

    @Test
    public void theStoryExportsOfACatalogueTrackHaveItsSoundTheChosenLengthAndTheStorysSize() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted and write permission granted because the export is read back from
        // Music/Sounds under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same flow runs once per length, each time with a fresh editor opened from the same
        // link.
        for (int seconds : new int[]{10, 15}) {
            ActivityController<EditMusicActivity> controller = Robolectric.buildActivity(EditMusicActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("sounds://edit?track=soundcloud:1003&format=story")).setClass(RuntimeEnvironment.getApplication(), EditMusicActivity.class))
                    .setup();
            EditMusicActivity editor = controller.get();
            TestApp.waitFor("the track downloaded", () -> component().editContext().getTrackDownloadSubject().getValue() != null);
            // Tab 0 holds the durations: 10 picks the 10 s radio, any other value the 15 s one.
            tab(editor, 0, seconds == 10 ? R.id.duration_10_radio : R.id.duration_15_radio).performClick();
            ((ViewGroup) editor.findViewById(R.id.application_list)).getChildAt(0).performClick(); // the gallery
            // The editor finishes itself once the video is written, so isFinishing marks the
            // export done before its file is read.
            TestApp.waitFor("the video made", editor::isFinishing);
            assertEquals("Video created", ShadowToast.getTextOfLatestToast());
            // ShareTest.probe describes the first file listed in Music/Sounds, and the assertion
            // below looks for an audio stream, the chosen duration and the size in that text.
            String info = ShareTest.probe(new File(Environment.getExternalStorageDirectory(), "Music/Sounds").listFiles()[0]);
            // 720 high, 9/16 of that wide (405, which the encoder evens)
            assertTrue(info, info.contains("Audio:") && info.contains("Duration: 00:00:" + seconds) && info.matches("(?s).* 40[456]x720\\b.*"));
            controller.pause().stop().destroy(); // the finished editor goes, as on a phone
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aFingerDragAlongTheTrimsWaveMovesTheExportsStart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditMusicActivity editor = (EditMusicActivity) TestScreens.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sounds://edit?track=soundcloud:1003&format=story")));
        EditSubjects edit = component().editContext();
        TestApp.waitFor("the track downloaded", () -> edit.getTrackDownloadSubject().getValue() != null);
        // Tab 1 holds the trim waveform; the wait below needs both conditions at once, since a
        // wave no wider than the screen leaves nothing to drag and a start not yet back at 0 would
        // hide the drag's effect.
        View wave = tab(editor, 1, R.id.sound_settings_fragment_trim_waveform_audiowave);
        // The prepared player sets the start to the track's middle; a playback tick (every 100 ms) sets it back to the scroller's 0.
        TestApp.waitFor("the wave drawn wider than the screen, the start at its left end", () -> wave.getWidth() > editor.getResources().getDisplayMetrics().widthPixels
                && edit.getStartOffsetSubject().getValue() == 0);
        // Dragging 200 pixels to the left scrolls a later part of the track under the start, which
        // shows as a start offset above 0.
        TestApp.drag(editor.getWindow().getDecorView(), wave, -200, 0);
        assertTrue("the export's start after the drag: " + edit.getStartOffsetSubject().getValue(),
                edit.getStartOffsetSubject().getValue() > 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void theTrimsWaveGivesEachExportLengthOneScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditMusicActivity editor = (EditMusicActivity) TestScreens.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sounds://edit?track=soundcloud:1003&format=story")));
        TestApp.waitFor("the track downloaded", () -> component().editContext().getTrackDownloadSubject().getValue() != null);
        View wave = tab(editor, 1, R.id.sound_settings_fragment_trim_waveform_audiowave);
        // The expected width is track length over export length times the screen's pixel width,
        // computed in float and then truncated: 243000 / 15000 = 16.2, so a 1000-pixel screen
        // would give 16200.
        int screen = editor.getResources().getDisplayMetrics().widthPixels;
        // Harbor Lights lasts 243 s and the export the default 15 s: the wave is 16.2 screens wide, not 16
        TestApp.waitFor("the wave 16.2 screens wide", () -> wave.getWidth() == (int) (243000f / 15000 * screen));
    }

    @Test
    public void aTapOnALockedDurationLeavesItLocked() {
        // Opened with no track and no purchase, the 30 s duration is locked for this user.
        EditMusicActivity editor = Robolectric.buildActivity(EditMusicActivity.class,
                EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.HOME, EditMusicActivity.Via.FAB))
                .setup().get();
        RadioButton thirty = (RadioButton) tab(editor, 0, R.id.duration_30_radio);
        thirty.performClick();
        // The idle lets any posted undo of the check run before the radio and the subject are
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(thirty.isChecked());
        // The subject may hold any duration except THIRTY after the tap.
        assertTrue(component().editContext().getDurationSubject().getValue() != ExportDuration.THIRTY);
    }

    @Test
    public void twoDurationsPushedBeforeTheTabRunsSettleOnTheNewer() {
        EditMusicActivity editor = Robolectric.buildActivity(EditMusicActivity.class,
                EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.HOME, EditMusicActivity.Via.FAB))
                .setup().get();
        // Looking up the radio through tab also selects tab 0, so its DurationFragment exists and
        // is subscribed before the values are pushed.
        RadioButton fifteen = (RadioButton) tab(editor, 0, R.id.duration_15_radio);
        // The DurationFragment is kept so that the counter can pause it.
        Fragment durations = editor.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DurationFragment).findFirst().get();
        BehaviorSubject<ExportDuration> stream = component().editContext().getDurationSubject();
        // values is an array because the lambda may only capture effectively final variables; the
        // counter subscribes with skip(1) so the BehaviorSubject's replay of its current value is
        // not counted.
        int[] values = {0};
        // Past a few dozen values the tab echoes without end: its subscription is dropped, so the test fails rather than hangs.
        Subscription counting = stream.skip(1).subscribe(duration -> {
            if (++values[0] > 40) durations.onPause();
        });
        // Both values are pushed back to back before the looper runs, so the tab sees them only
        // when the idle below runs its posted work.
        stream.onNext(ExportDuration.TEN);
        stream.onNext(ExportDuration.FIFTEEN);
        // After the idle the subject must end on FIFTEEN and the 15 s radio must be checked,
        // however many echoes ran.
        ShadowLooper.idleMainLooper();
        // Unsubscribing before the asserts keeps the counter from outliving the test.
        counting.unsubscribe();
        assertTrue(values[0] + " values", values[0] <= 40);
        assertEquals(ExportDuration.FIFTEEN, stream.getValue());
        assertTrue(fifteen.isChecked());
    }

    @Test
    public void aTrackPickedFromASearchSectionsSeeAllReachesTheEditor() throws Exception {
        // The splash screen runs first so that the server's configuration, which names the search
        // sections, is loaded before the search.
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()); // the server's configuration names the search sections
        EditMusicActivity editor = Robolectric.buildActivity(EditMusicActivity.class,
                EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.HOME, EditMusicActivity.Via.FAB)).setup().get();
        // Touching the track input starts the search screen for a result; the idle lets that start
        // be recorded on the shadow.
        TestApp.click(editor, R.id.input_track);
        ShadowLooper.idleMainLooper();
        // The recorded intent both builds the SearchActivity and is handed back below when its
        // result is delivered.
        ShadowActivity.IntentForResult picking = shadowOf(editor).getNextStartedActivityForResult();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, picking.intent).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        bar.setText("harbor");
        // IME_ACTION_SEARCH runs the query as the keyboard's search key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitForText(search, "sounds");
        assertTrue(TestApp.row(search, "sounds").performClick()); // the Sounds section's "see all"
        ShadowActivity.IntentForResult seeAll = shadowOf(search).getNextStartedActivityForResult();
        TracksActivity list = Robolectric.buildActivity(TracksActivity.class, seeAll.intent).setup().get();
        TestApp.waitForText(list, "Low Tide");
        // Clicking the track sets the list's result code and intent, which are read from its
        // shadow below.
        assertTrue(TestApp.row(list, "Low Tide").performClick());

        // Results are passed back by hand, innermost first: the list's result goes to search,
        // which finishes with its own result, and that goes to the editor with the original
        // picking intent.
        shadowOf(search).receiveResult(seeAll.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(search.isFinishing());
        shadowOf(editor).receiveResult(picking.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The selected-track subject must carry the picked title, not just any value.
        TestApp.waitFor("the picked track in the editor", () -> component().editContext().getTrackSelectedSubject().getValue() != null
                && "Low Tide".equals(component().editContext().getTrackSelectedSubject().getValue().title));
    }

    @After
    public void noHandler() {
        // Clearing the handler keeps the crash-to-failure rule from outliving this test on the
        // same thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** Opens the settings tab at the index and returns its view of the id. */
    private static View tab(Activity editor, int index, int id) {
        ((TabLayout) editor.findViewById(R.id.settings_tabs)).getTabAt(index).select();
        // Idling after the selection lets the tab's fragment be created and laid out, so
        // findViewById can find its views.
        ShadowLooper.idleMainLooper();
        return editor.findViewById(id);
    }

    /**
     * Hands the editor a gallery video lasting the given milliseconds, as if the picker had
     * returned it.
     */
    private static void pick(EditMusicActivity editor, int millis) {
        // The path segment is the length in ms, which Gallery also puts in the clip's file name,
        // so each length has its own URI and metadata entry.
        Uri video = Uri.parse("content://gallery.test/" + millis);
        // The shadow retriever reports millis as the duration for exactly this URI.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(editor, video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // onActivityResult is called directly with request code 4300 and RESULT_OK, with the video
        // URI as the intent's data.
        editor.onActivityResult(4300, Activity.RESULT_OK, new Intent().setData(video));
    }

    /** The phone's gallery: each video's file path and size. */
    public static class Gallery extends TestApp.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and addRow throws unless that projection
            // has exactly three columns, matching the path and the two size values.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/clip-" + uri.getLastPathSegment() + ".mp4", 720, 1280});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports video/mp4, whatever its path.
            return "video/mp4";
        }
    }
}
