/*
 * Binds the login fragment's webView field to the R.id.sc_webview view during inject, and fails if
 * that view is missing; reset clears the field.
 */
package com.syvinix.soundsapp.ui.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.getsoundsapp.R;

public class SoundCloudLoginDialogFragment$$ViewInjector <T extends SoundCloudLoginDialogFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.sc_webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
