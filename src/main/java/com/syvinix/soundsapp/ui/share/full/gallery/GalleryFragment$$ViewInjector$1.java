/*
 * Click listener for the fragment's finish button: DebouncingOnClickListener drops rapid repeat
 * clicks, and each click it lets through calls onSubmit on the fragment given to the constructor.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final GalleryFragment$$ViewInjector injector;
  final GalleryFragment fragment;

  GalleryFragment$$ViewInjector$1(final GalleryFragment$$ViewInjector injector, final GalleryFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    fragment.onSubmit();
  }
}
