/*
 * Shows the notification list screen. The layout is set and its views bound, the list fragment is
 * added on a fresh start, and then the toolbar gets its title, menu and navigation handling. The
 * toolbar's listener objects call back into the activity through the two public static methods,
 * which forward to private handlers.
 */
package com.syvinix.soundsapp.ui.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.activity.NotificationListFragment;

import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.NavigationIcons;
import unnamed.ToolbarTitleSetter;
import unnamed.NotificationMenuListeners;
import unnamed.NavigationListeners;

public class NotificationActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, NotificationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_rewrite_navigation_layout);
        // Must run after setContentView and before setupToolbar, because it fills toolbar from the
        // inflated layout.
        ButterKnife.inject(this);

        // A non-null bundle means the fragment manager restores the fragment itself, so adding it
        // again would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, NotificationListFragment.newInstance(), NotificationListFragment.TAG)
                    .commit();
        }

        setupToolbar();
    }


    private void setupToolbar() {
        ToolbarTitleSetter.setTitle(this, toolbar, getString(R.string.unv2_notifications));
        toolbar.inflateMenu(R.menu.notifications);

        toolbar.setOnMenuItemClickListener(NotificationMenuListeners.create(this));
        toolbar.setNavigationIcon(NavigationIcons.get(this));
        toolbar.setNavigationOnClickListener(NavigationListeners.create(this));
    }

    /**
     * Defers to the superclass's option handling, so the result for the item is whatever the
     * superclass returns.
     */
    private boolean handleMenuItem(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void handleNavigationClick(View v) {
        onBackPressed();
    }

    public static void onNavigationClick(NotificationActivity activity, View view) {
        activity.handleNavigationClick(view);
    }

    public static boolean onMenuItemClick(NotificationActivity activity, MenuItem item) {
        return activity.handleMenuItem(item);
    }

}
