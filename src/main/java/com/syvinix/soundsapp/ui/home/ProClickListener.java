/*
 * Passes clicks on the view it is attached to into the settings fragment's pro handler. The
 * debouncing base class filters rapid repeat clicks before doClick is called.
 */
package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.ui.settings.SettingsFragment;
import com.syvinix.soundsapp.ui.settings.SettingsFragment_ViewBinding;

public class ProClickListener extends DebouncingOnClickListener {
    final SettingsFragment_ViewBinding injector;
    /**
     * This fragment receives every click that doClick forwards.
     */
    final SettingsFragment fragment;

    public ProClickListener(SettingsFragment_ViewBinding injector, SettingsFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onProClick();
    }
}
