/*
 * Hosts the find-friends screen. onCreate sets the layout and binds the toolbar field through
 * ButterKnife. On a fresh start it adds the main list fragment under its TAG, then configures the
 * toolbar. The toolbar gets a title, a menu, a navigation icon and click listeners built by
 * factories from this activity. The public static accessors forward to the private menu and
 * back-navigation handlers.
 */
package com.syvinix.soundsapp.ui.findfriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.NavigationIcons;
import unnamed.ToolbarTitleSetter;
import unnamed.MenuListenerFactory;
import unnamed.NavigationListenerFactory;

public class FindFriendsActivity extends BaseActivity {
    @InjectView(R.id.toolbar) Toolbar toolbar;

    public static Intent newIntent(Context context) {
        return new Intent(context, FindFriendsActivity.class);
    }

    //region Lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968617);
        // Must come after setContentView, because injection looks the toolbar up in the inflated
        // layout, and initToolbar uses that field.
        ButterKnife.inject(this);

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, MainFindFriendsListFragment.newInstance(), MainFindFriendsListFragment.TAG)
                    .commit();
        }

        initToolbar();
    }

    //endregion

    //region Toolbar
    private void initToolbar() {
        ToolbarTitleSetter.setToolbarTitle(this, toolbar, getString(2131296582));
        toolbar.inflateMenu(R.menu.find_friends_menu);
        toolbar.setOnMenuItemClickListener(MenuListenerFactory.create(this));
        toolbar.setNavigationIcon(NavigationIcons.getNavigationIcon(this));
        toolbar.setNavigationOnClickListener(NavigationListenerFactory.create(this));
    }

    private boolean handleMenuItem(MenuItem menuItem) {
        // Defers to the inherited options handling, so menu items get the base activity's default
        // behavior.
        return super.onOptionsItemSelected(menuItem);
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    //endregion

    //region Accessors used by the listener factories

    public static void navigateBackFrom(FindFriendsActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static boolean handleMenuItemFrom(FindFriendsActivity activity, MenuItem menuItem) {
        return activity.handleMenuItem(menuItem);
    }

    //endregion
}
