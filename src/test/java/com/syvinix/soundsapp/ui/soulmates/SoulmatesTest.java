package com.syvinix.soundsapp.ui.soulmates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.row;
import static com.syvinix.soundsapp.TestApp.signUp;
import static com.syvinix.soundsapp.TestApp.waitForText;
import static org.junit.Assert.assertFalse;

/** Job 18, soulmates: the artists of the tracks played, the people who play the chosen ones' tracks. */
@RunWith(RobolectricTestRunner.class)
public class SoulmatesTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void soulmatesShareTheChosenArtistsTracks() {
        signUp("soulmates-token");
        component().soundsClient().playMusic("1001", "sounds").toBlocking().first(); // Nova Lights, Alice plays it
        component().soundsClient().playMusic("1007", "sounds").toBlocking().first(); // Ruby Coltrane, Bob plays it

        // the screen MainFindFriendsListFragment opens (navigator.openSoulmates())
        DiscoverSoulmatesActivity soulmates = Robolectric.buildActivity(DiscoverSoulmatesActivity.class).setup().get();
        click(soulmates, R.id.btn_find_soulmates);
        waitForText(soulmates, "Ruby Coltrane");
        ViewGroup artist = (ViewGroup) row(soulmates, "Nova Lights");
        for (int i = 0; i < artist.getChildCount(); i++) {
            View child = artist.getChildAt(i);
            if (child instanceof TextView && "Nova Lights".contentEquals(((TextView) child).getText())) child.performClick();
        }
        click(soulmates, R.id.show_soulmates_btn);
        waitForText(soulmates, "Alice Martin");
        assertFalse(ScreenText.of(soulmates).toString().contains("Bob Stone"));
    }
}
