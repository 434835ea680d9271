package com.syvinix.soundsapp.ui.radio;

import android.app.Activity;

import com.syvinix.soundsapp.TestApp;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Screen;

import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.myId;

/** Job 8, radios: a radio started from a track is listed with the others and its player plays that track. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void aStartedRadioIsListedAndPlaysItsTrack() {
        TestApp.signUp("fb-token-oli");
        String radioName = component().soundsClient().startRadioFromTrack(TestApp.track("sounds:1004"))
                .toBlocking().single().getName();

        Activity list = TestApp.open(n -> n.openRadioList(Screen.HOME, RadioListActivity.Via.NONE));
        TestApp.waitForText(list, radioName);

        Activity radio = TestApp.open(n -> n.openRadioById(myId(), Screen.HOME, RadioActivity.Via.NONE));
        TestApp.waitForText(radio, "Low Tide");
    }
}
