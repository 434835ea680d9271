/*
 * Assigns the holder's requirement button from the required view with its resource ID, cast to
 * Button, during inject. reset sets the field back to null so the holder releases the view.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

/** Injector for {@link com.syvinix.soundsapp.ui.share.select.adapter.RequirementViewHolder} */
public class RequirementViewHolder$$ViewInjector<T extends RequirementViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821089, "field 'requirement'");
    target.requirement = finder.<Button>castView(view, 2131821089, "field 'requirement'");
  }

  @Override public void reset(T target) {
    target.requirement = null;
  }
}
