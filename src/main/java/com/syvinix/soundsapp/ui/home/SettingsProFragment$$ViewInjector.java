/*
 * Binds the pro fragment to its layout. inject looks up each required view by resource id and
 * stores the toolbar and the four plan switches on the target. It then sets a click listener on
 * each of the four option rows, and each listener calls the target's matching row handler. reset
 * nulls the five stored fields and leaves the listeners in place.
 */
package com.syvinix.soundsapp.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.R;

public class SettingsProFragment$$ViewInjector<T extends SettingsProFragment> implements Injector<T> {

    @Override
    public void inject(Finder finder, T target, Object source) {
        // The description string names the field or method in the error raised when a required
        // view is missing from the layout.
        View view1 = finder.findRequiredView(source, R.id.app_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view1, R.id.app_toolbar, "field 'toolbar'");

        View view2 = finder.findRequiredView(source, R.id.switch_1M, "field 'switch1M'");
        target.switch1M = (Switch) finder.castView(view2, R.id.switch_1M, "field 'switch1M'");

        View view3 = finder.findRequiredView(source, R.id.switch_6M, "field 'switch6M'");
        target.switch6M = (Switch) finder.castView(view3, R.id.switch_6M, "field 'switch6M'");

        View view4 = finder.findRequiredView(source, R.id.switch_1Y, "field 'switch1Y'");
        target.switch1Y = (Switch) finder.castView(view4, R.id.switch_1Y, "field 'switch1Y'");

        View view5 = finder.findRequiredView(source, R.id.switch_1W, "field 'switch1W'");
        target.switch1W = (Switch) finder.castView(view5, R.id.switch_1W, "field 'switch1W'");

        // Rows and switches are separate views, and a row click reaches the fragment's handler,
        // which flips the paired switch.
        View view6 = finder.findRequiredView(source, R.id.pro_option_1M, "method 'on1MClick'");
        DebouncingOnClickListener listener1 = new Switch1MClickListener(this, target);
        view6.setOnClickListener(listener1);

        View view7 = finder.findRequiredView(source, R.id.pro_option_6M, "method 'on6MClick'");
        DebouncingOnClickListener listener2 = new Switch6MClickListener(this, target);
        view7.setOnClickListener(listener2);

        View view8 = finder.findRequiredView(source, R.id.pro_option_1Y, "method 'on1YClick'");
        DebouncingOnClickListener listener3 = new Switch1YClickListener(this, target);
        view8.setOnClickListener(listener3);

        View view9 = finder.findRequiredView(source, R.id.pro_option_1W, "method 'on1WClick'");
        DebouncingOnClickListener listener4 = new Switch1WClickListener(this, target);
        view9.setOnClickListener(listener4);
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the fragment's references to the views of a discarded layout.
        target.toolbar = null;
        target.switch1M = null;
        target.switch6M = null;
        target.switch1Y = null;
        target.switch1W = null;
    }

}
