/*
 * Binds HomeFragment's toolbar, viewPager and tabLayout fields to views looked up by id in the
 * given source, and reset sets them back to null. Each lookup is required, so a missing view makes
 * findRequiredView fail with the field description in its message, and castView converts the view
 * to the field's type.
 */
package com.syvinix.soundsapp.ui.home;


import butterknife.ButterKnife;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView(
                finder.findRequiredView(source, 2131820570, "field 'toolbar'"),
                2131820570,
                "field 'toolbar'");
        target.viewPager = finder.castView(
                finder.findRequiredView(source, 2131820978, "field 'viewPager'"),
                2131820978,
                "field 'viewPager'");
        target.tabLayout = finder.castView(
                finder.findRequiredView(source, 2131820977, "field 'tabLayout'"),
                2131820977,
                "field 'tabLayout'");
    }

    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
