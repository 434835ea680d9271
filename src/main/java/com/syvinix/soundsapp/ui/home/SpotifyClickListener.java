/*
 * Passes clicks on the view it is attached to into the settings fragment's Spotify handler. The
 * debouncing base class filters rapid repeat clicks before doClick is called.
 */
package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.ui.settings.SettingsFragment;
import com.syvinix.soundsapp.ui.settings.SettingsFragment_ViewBinding;

public class SpotifyClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding injector;
    /**
     * This fragment receives every click that doClick forwards.
     */
    final SettingsFragment fragment;

    public SpotifyClickListener(SettingsFragment_ViewBinding injector, SettingsFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onSpotifyClick();
    }
}
