/*
 * Looks up the gallery fragment's toolbar, grid and finish button in a source view, casts them
 * onto the fragment's fields, and wires the button's click to onSubmit. reset sets the three
 * fields back to null.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.view.View;

import butterknife.ButterKnife;

public class GalleryFragment$$ViewInjector<T extends GalleryFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder,
	                   final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, 2131820874, "field 'toolbar'");
		target.toolbar = finder.castView(view, 2131820874, "field 'toolbar'");
		view = finder.findRequiredView(source, 2131820875, "field 'galleryView'");
		target.galleryView = finder.castView(view, 2131820875, "field 'galleryView'");
		view = finder.findRequiredView(source, 2131820876, "field 'button' and method 'onSubmit'");
		target.button = finder.castView(view, 2131820876, "field 'button'");
		// The listener holds the target fragment, so each click reaches the fragment that was
		// injected.
		view.setOnClickListener(new GalleryFragment$$ViewInjector$1(this, target));
	}

	@Override
	public void reset(T target) {
		target.toolbar = null;
		target.galleryView = null;
		target.button = null;
	}
}
