/*
 * Binds the horizontal RecyclerView and the header LinearLayout, each found by id in the source,
 * into UserListViewHolder fields, and clears both fields again on reset.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class UserListViewHolder$$ViewInjector<T extends UserListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type; the quoted field name only labels that error.
    view = finder.findRequiredView(source, R.id.recycler_view_user_horizontal_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_user_horizontal_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_header_section, "field 'headerSectionLayout'");
    target.headerSectionLayout = (LinearLayout) finder.castView(view, R.id.ll_header_section, "field 'headerSectionLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.headerSectionLayout = null;
  }
}
