/*
 * Binds three view fields of FindSoulmatesFragment from a layout source by id and clears them
 * again. inject fails through findRequiredView if any id is missing, and castView converts each
 * found view to its field's type. reset nulls every bound field so the fragment holds no view
 * references.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class FindSoulmatesFragment$$ViewInjector<T extends FindSoulmatesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_find_soulmates, "field 'button'");
    target.button = finder.castView(view, R.id.btn_find_soulmates, "field 'button'");
    view = finder.findRequiredView(source, R.id.find_soulmates_compare_txt, "field 'compareTxt'");
    target.compareTxt = finder.castView(view, R.id.find_soulmates_compare_txt, "field 'compareTxt'");
    view = finder.findRequiredView(source, R.id.find_soulmates_bg, "field 'findSoulmatesBg'");
    target.findSoulmatesBg = finder.castView(view, R.id.find_soulmates_bg, "field 'findSoulmatesBg'");
  }

  @Override public void reset(T target) {
    target.button = null;
    target.compareTxt = null;
    target.findSoulmatesBg = null;
  }
}
