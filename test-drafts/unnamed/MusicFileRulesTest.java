package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.multimedia.ShareId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 15 (edit a music file) and job 10 (video share): the file name rules and the editor's option keys. */
@RunWith(RobolectricTestRunner.class)
public class MusicFileRulesTest {

    @Test
    public void editorOptionKeysIgnoreCaseAndUnknownKeysGiveNone() {
        assertEquals(EditOption.Trim, EditOption.Companion.fromKey("TRIM"));
        assertEquals(EditOption.Title, EditOption.Companion.fromKey("title"));
        assertNull(EditOption.Companion.fromKey("speed"));
        assertNull(EditOption.Companion.fromKey(null));
    }

    @Test
    public void importedVideoKeepsItsExtensionUnlessTheDotStartsThePath() {
        ShareId item = Fixtures.shareId("Midnight Signal", "Nova Lights");
        String prefix = "ivideo-" + item.hashCode() + ".";
        assertEquals(prefix + "mov", FileNames.importedVideoFileName(item, Uri.parse("file:///sdcard/DCIM/clip.1.mov")));
        assertEquals(prefix + "mp4", FileNames.importedVideoFileName(item, Uri.parse("content://media/video/42")));
    }

    @Test
    public void shareFileNameIsAnIdentifierOfSourceArtistAndTitle() {
        String name = FileNames.shareFileName(Fixtures.shareId("Paper Satellites", null));
        assertTrue(name, name.endsWith(".mp4"));
        assertTrue(name, name.contains("unknown") && name.contains("Paper_Satellites") && !name.contains(" "));
    }
}
