package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10, video share: the names of the files a share makes. */
@RunWith(RobolectricTestRunner.class)
public class FileNamesTest {

    private static final ShareId ITEM = ShareId.create(
            new SoundsTrack("1002", "sounds", "Paper Satellites", 187000, null, null, null, null, 0, 0, 0, 0, 0, 0));

    @Test
    public void anImportedVideoKeepsItsExtensionElseMp4() {
        // The expected name is built from the ShareId's own hashCode, so the check holds whatever
        // that value is.
        String prefix = "ivideo-" + ITEM.hashCode() + ".";
        // Only the text after the last dot counts: "clip.1.mov" keeps "mov".
        assertEquals(prefix + "mov", FileNames.importedVideoFileName(ITEM, Uri.parse("file:///sdcard/DCIM/clip.1.mov")));
        // A content URI with no extension in its path falls back to mp4.
        assertEquals(prefix + "mp4", FileNames.importedVideoFileName(ITEM, Uri.parse("content://media/video/42")));
    }

    @Test
    public void aSharedFileIsNamedBySourceArtistAndTitleWithoutSpaces() {
        String name = FileNames.shareFileName(ITEM);
        assertTrue(name, name.endsWith(".mp4") && !name.contains(" "));
        // Spaces in the title are expected as underscores, so "Paper Satellites" becomes
        // "Paper_Satellites".
        assertTrue(name, name.contains("unknown") && name.contains("Paper_Satellites"));
    }
}
