/*
 * Binds ActivityFragment's toolbar, view pager, tab layout and search button from the source view
 * by id. Debounced clicks on the search button are routed to onFabClick, and reset clears the four
 * view fields.
 */
package com.syvinix.soundsapp.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActivityFragment$$ViewInjector<T extends ActivityFragment> implements ButterKnife.Injector<T> {

  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    // One lookup serves both the fabSearch field and the click listener; the description names
    // both for the error raised if the view is missing.
    View view = finder.findRequiredView(source, R.id.button_search_header, "field 'fabSearch' and method 'onFabClick'");
    target.fabSearch = finder.castView(view, R.id.button_search_header, "field 'fabSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick();
      }
    });
  }

  public void reset(T target) {
    // Only the fragment's references are cleared here; the click listener set in inject stays on
    // the view.
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.fabSearch = null;
  }
}
