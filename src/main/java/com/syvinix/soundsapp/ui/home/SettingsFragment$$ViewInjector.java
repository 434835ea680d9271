/*
 * Binds a settings fragment to its inflated layout. inject looks up each required view by id in
 * the source, stores the toolbar and the switch on the target, and gives each of the five buttons
 * a listener that calls back into the target. reset clears the stored fields.
 */
package com.syvinix.soundsapp.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SettingsFragment$$ViewInjector<T extends SettingsFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // findRequiredView raises an error that quotes the description when the id is absent, so a
        // layout lacking any of these ids stops the binding.
        View toolbarView = finder.findRequiredView(source, 2131820570, "field 'toolbar'");
        // castView checks the found view against the field type before it is assigned.
        target.toolbar = (Toolbar) finder.castView(toolbarView, 2131820570, "field 'toolbar'");
        View switchView = finder.findRequiredView(source, 2131820901, "field 'spotifySwitch'");
        target.spotifySwitch = (Switch) finder.castView(switchView, 2131820901, "field 'spotifySwitch'");
        View spotifyButton = finder.findRequiredView(source, 2131820899, "method 'onSpotifyClick'");
        spotifyButton.setOnClickListener(new SpotifyClickListener(this, target));
        View rateButton = finder.findRequiredView(source, 2131820902, "method 'onRateClick'");
        rateButton.setOnClickListener(new RateClickListener(this, target));
        View feedbackButton = finder.findRequiredView(source, 2131820903, "method 'onFeedbackClick'");
        feedbackButton.setOnClickListener(new FeedbackClickListener(this, target));
        View termsButton = finder.findRequiredView(source, 2131820904, "method 'onTermsOfUseClick'");
        termsButton.setOnClickListener(new TermsClickListener(this, target));
        View proButton = finder.findRequiredView(source, 2131820905, "method 'onProClick'");
        proButton.setOnClickListener(new ProClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared, and the click listeners set in inject stay on
        // their views.
        target.toolbar = null;
        target.spotifySwitch = null;
    }

}
