/*
 * Binds the matching text view and the pulsator of MatchingSoulmatesFragment by id.
 * findRequiredView fails if either view is absent, and castView converts each view to its field's
 * type. reset nulls both fields.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class MatchingSoulmatesFragment$$ViewInjector<T extends MatchingSoulmatesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.matching_txt, "field 'textView'");
    target.textView = finder.castView(view, R.id.matching_txt, "field 'textView'");
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
  }

  @Override public void reset(T target) {
    target.textView = null;
    target.pulsator = null;
  }
}
