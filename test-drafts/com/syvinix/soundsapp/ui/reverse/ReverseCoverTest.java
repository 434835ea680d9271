package com.syvinix.soundsapp.ui.reverse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Job 18, reverse cover: opened without a picture there is nothing to reverse and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ReverseCoverTest {

    @Test
    public void withoutACoverTheScreenCloses() {
        Intent noCover = ReverseCoverActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        assertTrue(Robolectric.buildActivity(ReverseCoverActivity.class, noCover).setup().get().isFinishing());
    }
}
