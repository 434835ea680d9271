/*
 * Fills the four RankView child fields (background, rankView, photoView and nameView) by looking
 * up each required view by resource id and casting it into place. reset sets all four back to
 * null. MyRankView uses this through ButterKnife.inject(this) only after it inflates its connected
 * layout.
 */
package com.syvinix.soundsapp.ui.rank;

import android.view.View;

import butterknife.ButterKnife;

public class RankView$$ViewInjector<T extends RankView> implements ButterKnife.Injector<T>  {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820973, "field 'background'");
    target.background = finder.castView(view, 2131820973, "field 'background'");
    view = finder.findRequiredView(source, 2131820974, "field 'rankView'");
    target.rankView = finder.castView(view, 2131820974, "field 'rankView'");
    view = finder.findRequiredView(source, 2131820975, "field 'photoView'");
    target.photoView = finder.castView(view, 2131820975, "field 'photoView'");
    view = finder.findRequiredView(source, 2131820976, "field 'nameView'");
    target.nameView = finder.castView(view, 2131820976, "field 'nameView'");
  }

  @Override public void reset(T target) {
    target.background = null;
    target.rankView = null;
    target.photoView = null;
    target.nameView = null;
  }
}
