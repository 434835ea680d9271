/*
 * Binds three view fields of SelectSoulmatesArtistsFragment: the artist list, the show-soulmates
 * button and a text view. Each id is looked up with findRequiredView, so a missing view makes
 * inject fail, and castView converts each view to its field's type. reset nulls all three fields,
 * releasing the views.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class SelectSoulmatesArtistsFragment$$ViewInjector<T extends SelectSoulmatesArtistsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.soulmates_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.soulmates_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.show_soulmates_btn, "field 'showSoulmatesBtn'");
    target.showSoulmatesBtn = finder.castView(view, R.id.show_soulmates_btn, "field 'showSoulmatesBtn'");
    view = finder.findRequiredView(source, R.id.select_soulmates_artists_txt, "field 'textView'");
    target.textView = finder.castView(view, R.id.select_soulmates_artists_txt, "field 'textView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.showSoulmatesBtn = null;
    target.textView = null;
  }
}
