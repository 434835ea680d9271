package unnamed;

import com.google.gson.Gson;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's context as the settings read it (jobs 1, 6, 17): before any fetch, and after one, also across a restart. */
@RunWith(RobolectricTestRunner.class)
public class SoundsPrefsTest {

    private static final String CONTEXT = "{\"configuration\": {\"pro\": true, \"monetization_enabled\": true,"
            + " \"providers\": [{\"type\": \"spotify\", \"enable_search\": true}, {\"type\": \"vinyl\", \"enable_search\": true},"
            + " {\"type\": \"SoundCloud\", \"enable_search\": true}, {\"type\": \"itunes\", \"enable_search\": false}]}}";

    @Test
    public void withoutContextNothingIsEnabledAndTheDefaultAppIdServes() {
        SoundsPrefs prefs = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().generalPrefs();
        assertFalse(prefs.isPro());
        assertFalse(prefs.isSubscriptionEnabled());
        assertTrue(prefs.getSearchProviders().isEmpty());
        assertEquals(prefs.getFacebookAppId(), prefs.getFacebookConnectAppId());
    }

    @Test
    public void savedContextSurvivesARestartAndKeepsOnlyKnownSearchSources() {
        SoundsPrefs prefs = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().generalPrefs();
        prefs.saveSoundsContext(new Gson().fromJson(CONTEXT, SoundsContext.class));

        SoundsPrefs reread = new SoundsPrefs(RuntimeEnvironment.getApplication());
        assertTrue(reread.isPro());
        assertTrue(reread.isSubscriptionEnabled());
        assertEquals(Arrays.asList(Source.SPOTIFY, Source.SOUNDCLOUD), reread.getSearchProviders());
    }
}
