/*
 * Binds SelectableUserListViewHolder's recyclerView field to the view with id R.id.recycler_view
 * inside source, and sets it back to null on reset.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

// Generated code from Butter Knife. Do not modify!
public class SelectableUserListViewHolder$$ViewInjector<T extends SelectableUserListViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then casts the found view to the field's RecyclerView type.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
