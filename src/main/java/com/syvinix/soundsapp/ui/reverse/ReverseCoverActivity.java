/*
 * Hosts the reverse cover screen. It takes a cover image uri from its launching intent and hands
 * it to the ReverseCoverNavigator on first creation only. It then keeps the toolbar title in step
 * with the tabs that navigator emits. The title is saved across recreation, so a restored screen
 * shows the last tab title instead of the default.
 */
package com.syvinix.soundsapp.ui.reverse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import unnamed.Logger;
import unnamed.ReverseCoverNavigator;
import unnamed.ToolbarHost;

public class ReverseCoverActivity extends ToolbarHost {

    private static final String logTag = Logger.tag(ReverseCoverActivity.class);

    public ReverseCoverNavigator presenter;

    private String title;

    /**
     * The cover travels as EXTRA_STREAM, which onCreate reads back. A null uri gives an activity
     * that logs and finishes at once.
     */
    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, ReverseCoverActivity.class)
                .putExtra(Intent.EXTRA_STREAM, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903067);
        component().inject(this);
        title = getString(2131296502);
        // A saved title wins over the default string. The key must match the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("state:title", title);
        }
        setupToolbar((Toolbar) findViewById(R.id.toolbar), title);
        // Each tab the navigator emits replaces the title. The subscription is not stored here.
        presenter.tabs().subscribe(this::updateToolbarTitle);

        // Runs on first creation only, so after recreation showCover is not called again.
        if (savedInstanceState == null) {
            Uri cover = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            if (cover == null) {
                Exception exception = new NullPointerException("Image not found in reverse activity");
                Logger.error(logTag, exception.toString(), exception);
                finish();
            } else {
                presenter.showCover(cover);
            }
        }
    }

    private void updateToolbarTitle(Tab tab) {
        ActionBar ab = getSupportActionBar();
        Logger.info(logTag, "Update toolbar title: " + tab.title + " into " + ab);
        title = tab.title;
        // With no action bar the title is still stored, so it is saved for the next creation.
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("state:title", title);
        super.onSaveInstanceState(outState);
    }
}
