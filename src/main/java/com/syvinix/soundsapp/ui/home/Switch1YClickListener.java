/*
 * Sends a click on the 1Y option row to on1YClick, which flips switch1Y. Its checked listener then
 * runs togglePurchase for product 3.
 */
package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Switch1YClickListener extends DebouncingOnClickListener {
    final SettingsProFragment$$ViewInjector injector;
    final SettingsProFragment fragment;

    Switch1YClickListener(SettingsProFragment$$ViewInjector injector, SettingsProFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.on1YClick();
    }
}
