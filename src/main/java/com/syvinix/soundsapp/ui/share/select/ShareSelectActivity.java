/*
 * Hosts the screen for choosing where to share a track by placing one `ShareSelectFragment` in
 * `R.id.fragment_container`. `createIntent` stores the track and the reshare flag under two extra
 * keys, and `onCreate` reads them back when it builds the fragment. The toolbar gets a title, the
 * share menu and a back icon. Static proxy methods forward back-navigation and menu clicks to
 * private handlers on the given instance.
 */
package com.syvinix.soundsapp.ui.share.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Track;

import unnamed.AnalyticsFacade;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.NavigationIcons;
import unnamed.ToolbarTitleSetter;
import unnamed.NavigationClickFactory;
import unnamed.MenuItemClickFactory;

public class ShareSelectActivity extends BaseActivity {
    public AnalyticsFacade eventLogger;

    /**
     * The extra keys written here must match the ones `onCreate` reads, or the fragment gets a
     * null track and a false flag.
     */
    public static Intent createIntent(final Context context,
                                      final Track track,
                                      final boolean reshare) {
        Intent intent = new Intent(context, ShareSelectActivity.class);
        intent.putExtra("args:track", track);
        intent.putExtra("args:reshare", reshare);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after `super.onCreate`, so `eventLogger` is set before any later
        // setup runs.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_share_select);

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            Track track = getIntent().getParcelableExtra("args:track");
            // If the extra is absent, the flag defaults to false.
            Boolean reshare = getIntent().getBooleanExtra("args:reshare", false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ShareSelectFragment.newInstance(track, reshare),
                            ShareSelectFragment.TAG)
                    .commit();
        }
        setupToolbar();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no view with this id, the toolbar setup is skipped entirely.
        if (toolbar != null) {
            ToolbarTitleSetter.applyTitle(this, toolbar, getString(R.string.activity_share_title));
            toolbar.inflateMenu(R.menu.menu_share);
            toolbar.setNavigationIcon(NavigationIcons.getBackIcon(this));
            toolbar.setNavigationOnClickListener(NavigationClickFactory.create(this));
            toolbar.setOnMenuItemClickListener(MenuItemClickFactory.create(this));
        }
    }

    // <editor-fold name="Proxy methods">
    private void navigateBack(final View v) {
        // Back navigation goes through the normal back handling, so it behaves the same as the
        // system back key.
        onBackPressed();
    }

    private boolean handleMenuItem(final MenuItem item) {
        return onOptionsItemSelected(item);
    }

    public static void onNavigationClick(ShareSelectActivity instance, View v) {
        instance.navigateBack(v);
    }

    public static boolean onMenuItemClick(ShareSelectActivity instance, MenuItem item) {
        return instance.handleMenuItem(item);
    }
    // </editor-fold>
}
