/*
 * Binds the banner's image, text and join button fields by id and attaches the click forwarder to
 * the button.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

public class BannerView$$ViewInjector<T extends BannerView> implements Injector<T> {
	@Override public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img_view, "field 'imgView'");
		target.imgView = finder.castView(view, R.id.img_view, "field 'imgView'");
		view = finder.findRequiredView(source, R.id.txt_view, "field 'txtView'");
		target.txtView = finder.castView(view, R.id.txt_view, "field 'txtView'");
		// The button is both stored in a field and given the listener that calls the banner's
		// onClick method.
		view = finder.findRequiredView(source, R.id.btn_join, "field 'btnView' and method 'onClick'");
		target.btnView = finder.castView(view, R.id.btn_join, "field 'btnView'");
		view.setOnClickListener(new BannerView$$ViewInjector$1(this, target));
	}

	/**
	 * Only the field references are cleared; the button keeps its click listener.
	 */
	@Override public void reset(T target) {
		target.imgView = null;
		target.txtView = null;
		target.btnView = null;
	}
}
