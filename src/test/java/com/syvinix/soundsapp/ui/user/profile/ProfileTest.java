package com.syvinix.soundsapp.ui.user.profile;

import com.syvinix.soundsapp.ScreenText;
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

import static org.junit.Assert.assertTrue;

/** Job 13, profile: a person's profile opened by id shows their name and bio from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aProfileShowsThePersonFromTheServer() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createUserIdIntent(RuntimeEnvironment.getApplication(), 11, Screen.HOME, UserProfileActivity.Via.NONE))
                .setup().get();

        List<String> shown = ScreenText.of(profile);
        for (int i = 0; i < 100 && !String.join("|", shown).contains("Always on shuffle"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            shown = ScreenText.of(profile);
        }
        String text = String.join("|", shown);
        assertTrue(text, text.contains("Alice Martin"));
        assertTrue(text, text.contains("Always on shuffle"));
    }
}
