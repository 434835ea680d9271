/*
 * Click listener for the banner's join button that forwards each click to the banner's onClick,
 * with the debouncing base class filtering rapid repeat taps.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BannerView$$ViewInjector$1 extends DebouncingOnClickListener {
  final BannerView$$ViewInjector injector;
  final BannerView target;

  BannerView$$ViewInjector$1(BannerView$$ViewInjector injector, BannerView target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onClick();
  }
}
