/*
 * Binds the discover screen's toolbar and progress background onto the target, after the parent
 * injector has bound its own fields, and hooks the search button to a debounced listener that
 * calls onSearchClick. reset clears the same two fields after the parent reset runs.
 */
package com.syvinix.soundsapp.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.ui.common.RecyclerViewFragment$$ViewInjector;

public class DiscoverFragment$$ViewInjector<T extends com.syvinix.soundsapp.ui.home.DiscoverFragment> extends RecyclerViewFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds its fields first, and this class only adds the discover screen's own
        // views on top.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
        view = finder.findRequiredView(source, 2131821147, "field 'progressBackground'");
        target.progressBackground = finder.castView(view, 2131821147, "field 'progressBackground'");
        // The search button is looked up only so the listener can be attached. No field keeps it,
        // so reset has nothing to clear for it.
        view = finder.findRequiredView(source, 2131820929, "method 'onSearchClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clicked
                    ) {
                        target.onSearchClick();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.toolbar = null;
        target.progressBackground = null;
    }
}
