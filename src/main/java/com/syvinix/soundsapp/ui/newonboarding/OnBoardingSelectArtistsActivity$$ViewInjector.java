/*
 * Looks up three required views under the source and assigns them to the activity's recyclerView,
 * showSoulmatesBtn and textView fields; a missing view makes the finder throw with the quoted
 * field name. reset nulls the same three fields.
 */
package com.syvinix.soundsapp.ui.newonboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OnBoardingSelectArtistsActivity$$ViewInjector<T extends OnBoardingSelectArtistsActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, 2131821086, "field 'recyclerView'"), 2131821086, "field 'recyclerView'");
    target.showSoulmatesBtn = (TextView) finder.castView(finder.findRequiredView(source, 2131821087, "field 'showSoulmatesBtn'"), 2131821087, "field 'showSoulmatesBtn'");
    target.textView = (TextView) finder.castView(finder.findRequiredView(source, 2131821084, "field 'textView'"), 2131821084, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.showSoulmatesBtn = null;
    target.textView = null;
  }
}
