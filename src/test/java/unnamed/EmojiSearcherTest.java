package unnamed;

import com.syvinix.soundsapp.app.SoundsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job 9, emoji: the chat's emoji search finds an offered emoji by its text and nothing for other text. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSearcherTest {

    @Test
    public void findsOfferedEmojisOnlyByExactText() {
        // The emoji search comes from the app's own component, so the test runs against the emoji
        // set the app actually offers.
        EmojiSearcher searcher = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsEmojiManager();
        // U+1F3A7 lies above U+FFFF, so this string is two Java chars and the lookup must match a
        // surrogate pair.
        String headphones = new String(Character.toChars(0x1F3A7));
        assertEquals(headphones, searcher.findEmoji(headphones).getUnicode());
        // Two copies give null, so only the whole text matches, not a prefix.
        assertNull(searcher.findEmoji(headphones + headphones));
        assertNull(searcher.findEmoji("A"));
    }
}
