package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the pro button to the fragment.
 */
class ProClickListener extends DebouncingOnClickListener {
    final SettingsFragment$$ViewInjector injector;
    final SettingsFragment fragment;

    ProClickListener(SettingsFragment$$ViewInjector injector, SettingsFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onProClick();
    }
}
