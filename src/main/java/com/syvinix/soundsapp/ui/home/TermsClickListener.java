package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the terms button to the fragment.
 */
class TermsClickListener extends DebouncingOnClickListener {
    final SettingsFragment$$ViewInjector injector;
    final SettingsFragment fragment;

    TermsClickListener(SettingsFragment$$ViewInjector injector, SettingsFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onTermsOfUseClick();
    }
}
