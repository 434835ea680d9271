package com.syvinix.soundsapp.ui.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static org.junit.Assert.assertEquals;

/** Job 6, search: a typed term finds the backend's tracks, artists and users, and goes first in the recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    private static SearchActivity searchFor(String term) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), Screen.HOME, null, null, false, false)).setup().get();
        EditText bar = search.findViewById(R.id.edit_query);
        bar.setText(term);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void aTermFindsTracksAndArtistsAndIsRemembered() {
        TestApp.signUp("fb-token-hal");
        SearchActivity search = searchFor("  harbor ");

        TestApp.waitForText(search, "Harbor Lights");
        TestApp.waitForText(search, "The Quiet Harbors");
        List<String> recent = new ArrayList<>(component().searchHistoryPrefs().getSearchHistory().getItems());
        assertEquals("harbor", recent.get(0));
    }

    @Test
    public void aNameFindsPeople() {
        TestApp.signUp("fb-token-hal");
        TestApp.waitForText(searchFor("alice"), "Alice Martin");
    }
}
