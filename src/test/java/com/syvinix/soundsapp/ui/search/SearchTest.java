package com.syvinix.soundsapp.ui.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.TestScreens;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6, search: a typed term finds the users the server holds, and goes first in the recent searches; a title finds the Sounds section's tracks, and one tapped plays; the reset button clears a search that found nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aNameFindsTheServersUsersAndIsRemembered() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, null, false, false)).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        // The surrounding spaces are dropped: history keeps "alice".
        bar.setText("  alice ");
        // Stands in for the keyboard's search key.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> shown = waitForText(search, "Alice Martin");
        assertTrue(String.valueOf(shown), shown.contains("Alice Martin"));
        // The first item of the history is the newest search. An empty history throws
        // NoSuchElementException here.
        assertEquals("alice", ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent()
                .searchHistoryPrefs().getSearchHistory().getItems().iterator().next());
    }

    @Test
    public void aTitleShowsTheSoundsSectionsTracks() throws Exception {
        TestScreens.waitForStart(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()); // the server's configuration names the search sections
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, null, false, false)).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        bar.setText("harbor");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Algolia's hits are resolved by the backend's own track ids into the Sounds section.
        TestApp.waitFor("the sounds section", () -> ScreenText.of(search).contains("sounds"));
        List<String> shown = ScreenText.of(search);
        // The header, "See all", then three titles in the order they show. subList throws if fewer
        // than five texts follow "sounds".
        assertEquals(List.of("sounds", "See all", "Harbor Lights", "The Quiet Harbors", "Low Tide"),
                shown.subList(shown.indexOf("sounds"), shown.indexOf("sounds") + 5));
        // a track tapped in its section's strip plays it in the full player
        assertTrue(TestApp.find(TestApp.row(search, "Harbor Lights"), "Harbor Lights").performClick());
        assertEquals(MusicPlayerActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theResetButtonClearsAnEmptySearch() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, "zzqx", false, false)).setup().get();
        View reset = search.findViewById(R.id.no_data_btn);
        // Also waits for the progress to hide, so reset is clicked on a finished search.
        TestApp.waitFor("the empty search", () -> reset.isShown() && !search.findViewById(R.id.progress).isShown());
        assertTrue(reset.performClick());
        // Runs the work the reset posted before the query and fragment are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) search.findViewById(R.id.edit_query)).getText().toString());
        assertTrue(search.getSupportFragmentManager().findFragmentByTag(ExploreFragment.Companion.getTAG()) != null);
    }

    /**
     * Up to 100 passes 50 ms apart, about 5 s. On a timeout it returns the last texts and does not
     * throw, so the caller's assertion reports them.
     */
    public static List<String> waitForText(android.app.Activity activity, String text) throws InterruptedException {
        List<String> shown = ScreenText.of(activity);
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown = ScreenText.of(activity);
        }
        return shown;
    }
}
