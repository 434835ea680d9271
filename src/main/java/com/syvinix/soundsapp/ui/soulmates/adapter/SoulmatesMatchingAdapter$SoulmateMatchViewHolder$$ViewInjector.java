/*
 * Attaches the badge, name, follower-count and percentage views of a match row to a
 * SoulmateMatchViewHolder's fields, with no click handling. reset nulls the four fields again.
 */
package com.syvinix.soundsapp.ui.soulmates.adapter;

import butterknife.ButterKnife;

public class SoulmatesMatchingAdapter$SoulmateMatchViewHolder$$ViewInjector<T extends SoulmatesMatchingAdapter.SoulmateMatchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails with the field name in its message if the layout lacks the view, and
    // castView converts the view to the field's declared type.
    target.matchBadge = finder.castView(finder.findRequiredView(source, 2131821113, "field 'matchBadge'"), 2131821113, "field 'matchBadge'");
    target.name = finder.castView(finder.findRequiredView(source, 2131821114, "field 'name'"), 2131821114, "field 'name'");
    target.followers = finder.castView(finder.findRequiredView(source, 2131821115, "field 'followers'"), 2131821115, "field 'followers'");
    target.percentage = finder.castView(finder.findRequiredView(source, 2131821116, "field 'percentage'"), 2131821116, "field 'percentage'");
  }

  @Override public void reset(T target) {
    target.matchBadge = null;
    target.name = null;
    target.followers = null;
    target.percentage = null;
  }
}
