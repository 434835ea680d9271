package com.syvinix.soundsapp.ui.edit;

import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EditSubjects;
import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;

/** Job 15, edit a music file: the editor opens on a track with its option tabs; a link loads the track and applies its settings. */
@RunWith(RobolectricTestRunner.class)
public class EditMusicTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void theEditorShowsTheTrackAndItsOptions() {
        EditMusicActivity editor = TestApp.open(n -> n.editTrack(TestApp.track("sounds:1006"), Screen.HOME, EditMusicActivity.Via.NONE));
        TestApp.waitForText(editor, "Night Shift");
        for (int title : new int[]{R.string.edit_option_duration, R.string.edit_option_trim, R.string.edit_option_format,
                R.string.edit_option_quality, R.string.edit_option_title}) {
            TestApp.waitForText(editor, editor.getString(title));
        }
    }

    @Test
    public void aLinkLoadsItsTrackAndReadsKeysInAnyCase() {
        Intent intent = EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.NONE, EditMusicActivity.Via.NONE)
                .putExtra("extra.deeplink", Uri.parse("soundsapp://edit?track=sounds:1001&CAPTION=Hello%20there&speed=2"));
        EditMusicActivity editor = TestApp.start(intent);
        EditSubjects edit = component().editContext();

        TestApp.waitFor("the linked track", () -> edit.getTrackSelectedSubject().getValue() != null);
        assertEquals("Midnight Signal", edit.getTrackSelectedSubject().getValue().title);
        assertEquals("Hello there", edit.getCaptionSubject().getValue());
        TestApp.waitForText(editor, "Midnight Signal");
    }
}
