package com.syvinix.soundsapp.ui.edit;

import com.syvinix.soundsapp.ScreenText;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import unnamed.EditConfig;
import unnamed.EditOption;
import unnamed.Screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 15, edit a music file: the editor shows a tab for each edit option its configuration keys name. */
@RunWith(RobolectricTestRunner.class)
public class EditMusicTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void theEditorShowsATabForEachConfiguredOption() {
        // Robolectric's player needs a known source before a seek; a device player only ignores it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                shadow.setDataSource(DataSource.toDataSource("silence"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        ActivityController<EditMusicActivity> controller = Robolectric.buildActivity(EditMusicActivity.class,
                EditMusicActivity.createIntent(RuntimeEnvironment.getApplication(), null, Screen.HOME, EditMusicActivity.Via.FAB))
                .setup();
        EditMusicActivity editor = controller.get();
        ShadowLooper.idleMainLooper();

        List<EditOption> options = EditConfig.INSTANCE.getFeatures(null);
        assertFalse(options.isEmpty());
        List<String> shown = ScreenText.of(editor);
        for (EditOption option : options) {
            String title = editor.getString(option.getTitle());
            assertTrue(title + " in " + shown, shown.stream().anyMatch(t -> t.contains(title)));
        }
        controller.pause().stop().destroy();
    }
}
