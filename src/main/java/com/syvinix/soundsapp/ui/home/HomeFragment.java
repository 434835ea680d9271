/*
 * Home screen fragment: a toolbar whose navigation icon shows the user's avatar or a default icon,
 * above a tab pager built from the tab list stored in preferences. onCreate injects dependencies
 * from the activity's component and registers subscribers that live until onDestroy. onViewCreated
 * binds the views, starts the avatar load and restores the page. Between onStart and onStop,
 * avatarSubscription holds the avatar and tab-selection subscriptions. The public static wrappers
 * at the end let outside callback classes reach the private handlers.
 */
package com.syvinix.soundsapp.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;
import com.syvinix.soundsapp.ui.share.select.app.AppNotInstalledDialogFragment;
import com.syvinix.soundsapp.ui.search.SearchActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.ActivityResultCallback;
import unnamed.AvatarErrorAction;
import unnamed.AvatarFilterFunction;
import unnamed.AvatarMapper;
import unnamed.AvatarRequestFactory;
import unnamed.AvatarSuccessAction;
import unnamed.CircleTransform;
import unnamed.SubscriptionGroup;
import unnamed.ComponentProvider;
import unnamed.FileHandler;
import unnamed.FragmentComponent;
import unnamed.HomeLoadSubscriber;
import unnamed.HomeStartSubscriber;
import unnamed.HomeTabSubscriber;
import unnamed.ImageLoader;
import unnamed.InviteIntents;
import unnamed.IoScheduler;
import unnamed.LogoutDialogListener;
import unnamed.Logger;
import unnamed.MenuActions;
import unnamed.NavigationClickListener;
import unnamed.RxObservables;
import unnamed.PermissionUtils;
import unnamed.Preferences;
import unnamed.ResultDispatcher;
import unnamed.SearchCallback;
import unnamed.SocialApp;
import unnamed.StringUtils;
import unnamed.SubscriptionManager;
import unnamed.SubscriptionHandle;
import unnamed.TabSelectionListener;
import unnamed.TabsPagerAdapter;
import unnamed.ToolbarHost;
import unnamed.UserSession;
import unnamed.UserState;
import unnamed.BundleUtils;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Home screen showing the tabs in a pager, with the user avatar as navigation icon.
 */
public class HomeFragment extends Fragment {

    private static final String logTag = Logger.tag(HomeFragment.class);

    @InjectView(R.id.fragment_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.fragment_tab_pager)
    ViewPager viewPager;

    @InjectView(R.id.fragment_tab_strip)
    TabLayout tabLayout;

    /**
     * Injected by the activity's component in onCreate, like the other public fields below; none
     * of them may be used before that.
     */
    public MenuActions navigation;

    public UserSession session;

    public FileHandler fileHandler;

    public SubscriptionManager subscriptions;

    public Preferences preferences;

    public Analytics analytics;

    public ImageLoader imageLoader;

    public TabSelectionListener tabListener;

    public ResultDispatcher resultHandler;

    /**
     * Holds the avatar load and the tab-selection subscription. It is created in onViewCreated or
     * onStart, then unsubscribed and nulled in onStop, so a null value tells onStart to subscribe
     * to user states again.
     */
    private SubscriptionGroup avatarSubscription;

    private TabsPagerAdapter tabsAdapter;

    /**
     * Loaded from preferences once in onCreate; the same list feeds the pager adapter and the
     * index lookup in isTabActive.
     */
    private List<Tab> tabs;

    /**
     * True only when the fragment was created without saved state; it is cleared at the end of
     * onStart, so the first-start dialog is considered only once per fresh creation.
     */
    private boolean firstStart;

    /**
     * Saved pager page, restored once the pager exists in onViewCreated.
     */
    private int pendingTabIndex;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ComponentProvider provider = (ComponentProvider) getActivity();
        final FragmentComponent component = (FragmentComponent) provider.getComponent();
        // Injection must happen before the reads from preferences and subscriptions below, which
        // use the injected fields.
        component.injectHomeFragment(this);
        firstStart = savedInstanceState == null;
        pendingTabIndex = BundleUtils.getCurrentTab(savedInstanceState);
        tabs = preferences.getTabs();
        subscriptions.register(HomeStartSubscriber.create(this));
        subscriptions.register(HomeLoadSubscriber.create(this));
    }

    private Boolean isTabActive(final Tab tab) {
        // A tab is active when the pager is bound, shows this tab's page, and the first start has
        // been acknowledged. A tab missing from tabs gives indexOf -1, which never matches a page
        // index.
        return viewPager != null
                && viewPager.getCurrentItem() == tabs.indexOf(tab)
                && preferences.getFirstStartTime() > 0;
    }

    private Fragment asFragment() {
        return this;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903171, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be injected before the toolbar and pager are used below.
        ButterKnife.inject(this, view);
        final ToolbarHost host = (ToolbarHost) getActivity();
        host.setUpToolbar(toolbar, 2131296602);
        // Step #1: Prepare Home Screen
        final UserState userState = session.getState();
        final String avatarId = userState.facebookId;
        // With a known avatar id the image is loaded at once and its subscription kept. Otherwise
        // a default icon is set, and onStart later subscribes to user states instead.
        if (avatarId != null) {
            avatarSubscription = new SubscriptionGroup(loadAvatar(avatarId));
        } else {
            toolbar.setNavigationIcon(2130837751);
        }
        // Step #2: Set up toolbar
        toolbar.setNavigationContentDescription(2131296413);
        toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
        setHasOptionsMenu(true);
        // Step #3: Set up view pager and tab strip
        tabsAdapter = new TabsPagerAdapter(getChildFragmentManager(), tabs);
        tabsAdapter.attach(viewPager, tabLayout);
        // Restore saved tab position
        if (pendingTabIndex > 0) {
            viewPager.setCurrentItem(pendingTabIndex);
            pendingTabIndex = 0;
        }
    }

    private void onNavigationClick(final View view) {
        final UserState userState = session.getState();
        Logger.info(logTag, "Click on navigation icon with " + userState);
        // Logged-in users go to their profile; anyone else starts the login flow.
        if (userState.loggedIn) {
            navigation.showProfile();
        } else {
            session.login(true, getActivity());
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        SearchActivity.setUpSearchMenu(inflater, menu, SearchCallback.create(this));
        inflater.inflate(R.menu.home_menu, menu);
    }

    private Boolean onSearchQuery(
            final SearchView searchView,
            final String searchName,
            final Boolean searchUrl) {
        final Boolean enoughInformation;
        // Only URL queries are consumed: the search view is cleared and collapsed, the text is
        // handed to fileHandler for import, and true is returned. Any other text returns false and
        // leaves the search view as it is.
        if (searchUrl) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
            fileHandler.importQuery(searchName);
            enoughInformation = true;
        } else {
            enoughInformation = false;
        }
        return enoughInformation;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_invite:
                try {
                    // The invite is sent only when the messaging app is installed; otherwise a
                    // dialog names the missing app. Any exception from the check, the intent or
                    // the launch is logged and shown to the user as an error.
                    if (SocialApp.MESSENGER.isInstalled(getActivity().getPackageManager())) {
                        final String message = getString(2131296422);
                        final Intent intent = InviteIntents.create(getActivity(), message);
                        startActivity(intent);
                        analytics.onRegisterEvent(AnalyticsEvents.inviteWithMessenger());
                    } else {
                        AppNotInstalledDialogFragment.newInstance(SocialApp.MESSENGER)
                                .show(getFragmentManager(), AppNotInstalledDialogFragment.TAG);
                    }
                } catch (Exception e) {
                    Logger.error(logTag, "Error while inviting with fb messenger: " + e, e);
                    ErrorManager.showError(getActivity(), 2131296402);
                }
                break;
            case R.id.action_upload:
                resultHandler.pickFile(this);
                break;
            case R.id.action_storage:
                if (PermissionUtils.requestStoragePermission(navigation.getHost())) {
                    navigation.openStorage();
                }
                // falls through
            default:
                // Returning false lets the rest of the menu handling chain process the item.
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set on each start because tabsAdapter only exists after onViewCreated.
        tabsAdapter.setTabSelectionListener(tabListener);
        // The dialog appears only on a fresh creation before any first-start time is stored. It
        // cannot be cancelled, so the user has to press its single button.
        if (firstStart && preferences.getFirstStartTime() <= 0) {
            // Show first start dialog
            new AlertDialog
                    .Builder(getActivity())
                    .setTitle(2131296419)
                    .setMessage(2131296418)
                    .setPositiveButton(
                            2131296417,
                            LogoutDialogListener.create(this)
                    )
                    .setCancelable(false)
                    .show();
        }
        // Null here means either no avatar id was known in onViewCreated or onStop cleared the
        // group. In that case the first user state that passes the avatar filter is mapped through
        // AvatarMapper.
        if (avatarSubscription == null) {
            avatarSubscription = new SubscriptionGroup();
            // Get avatar from user data if not available from previous state
            avatarSubscription.add(new SubscriptionGroup(session
                    .states()
                    .filter(AvatarFilterFunction.create())
                    .first()
                    .subscribe(AvatarMapper.create(this))));
        }
        // Tab selections from navigation are observed on every start and released together with
        // the group in onStop.
        avatarSubscription.add(navigation
                .tabSelections()
                .subscribe(HomeTabSubscriber.create(this)));
        firstStart = false;
    }

    private void onFirstStartDialogClick(final DialogInterface dialogInterface, final int i) {
        // Storing a positive time stops the dialog from appearing on later starts and lets
        // isTabActive return true. The emit then notifies the subscribers of
        // firstStartAcknowledged.
        preferences.setFirstStartTime(System.currentTimeMillis());
        subscriptions.firstStartAcknowledged().emit((Void) null);
    }

    private static Boolean hasAvatarUrl(UserState state) {
        return state.facebookId != null;
    }

    private void showAvatar(final UserState state) {
        final String avatarUrl = state.facebookId;
        // The load is added to the existing group so onStop cancels it too; avatarSubscription
        // must therefore be non-null when this runs.
        avatarSubscription.add(loadAvatar(avatarUrl));
    }

    private void selectTab(final String tabName) {
        Logger.info(logTag, "Selected tab=" + tabName);
        // Matches a tab by name ignoring case, or by its numeric id written as text. With tabs
        // [News id 3, Music id 7], both "music" and "7" select page 1, and an unknown name leaves
        // the pager unchanged.
        if (!StringUtils.isEmpty(tabName)) {
            int tabIndex = 0;
            for (Tab tab : tabsAdapter.tabs) {
                if (tabName.equalsIgnoreCase(tab.name)
                        || tabName.equals(String.valueOf(tab.id))) {
                    viewPager.setCurrentItem(tabIndex);
                    break;
                } else {
                    tabIndex++;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        // Only the storage-read request is handled, and a grant is only logged.
        if (PermissionUtils.REQUEST_READ_STORAGE == requestCode) {
            if (PermissionUtils.isPermissionGranted(requestCode, getContext(), analytics)) {
                Logger.info(logTag, "Read storage granted");
            }
        }
    }

    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        // The request and result codes are routed through resultHandler together with a callback
        // into this fragment.
        resultHandler.handleResult(requestCode, resultCode, ActivityResultCallback.create(this));
    }

    private void saveFile(final File importFile) {
        fileHandler.importFile(importFile);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("first_start", false);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Cancels any pending avatar load and the tab-selection subscription; nulling the group
        // makes the next onStart rebuild them.
        if (avatarSubscription != null) {
            avatarSubscription.unsubscribe();
            avatarSubscription = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes the subscribers registered in onCreate, which live for the fragment's whole life
        // rather than only while it is started.
        subscriptions.unregisterAll();
        super.onDestroy();
    }

    private SubscriptionHandle loadAvatar(@NonNull final String userId) {
        // Inserts the user id into the avatar image URL, requesting the large picture size.
        final String avatarUrl = String.format("https://graph.facebook.com/%s/picture?type=large", userId);
        Logger.info(logTag, "Display avatar in navigation icon: " + avatarUrl);
        // The request runs on the IO scheduler, and its result or error is delivered on the main
        // thread, where view updates must happen.
        return RxObservables
                .create(AvatarRequestFactory.create(this, avatarUrl))
                .subscribeOn(IoScheduler.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithErrorHandler(AvatarSuccessAction.create(this), AvatarErrorAction.create(avatarUrl));
    }

    private Bitmap fetchAvatarBitmap(String avatarUrl) throws IOException {
        final DisplayMetrics deviceMetrics = getResources().getDisplayMetrics();
        // Converts 28dp to pixels for the device density, for example 84 px at density 3.0; the
        // image is resized to that square and cropped to a circle.
        final int actionBarSize = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                28.0F,
                deviceMetrics
        ));
        // Returns the bitmap directly rather than through a callback, so the caller waits until
        // the load finishes.
        return imageLoader
                .load(avatarUrl)
                .resize(actionBarSize, actionBarSize)
                .transform(new CircleTransform())
                .get();
    }

    private void setNavigationAvatar(final Bitmap avatar) {
        toolbar.setNavigationIcon(new BitmapDrawable(getResources(), avatar));
    }

    private static void logAvatarError(String avatarUrl, Throwable throwable) {
        Logger.error(logTag, "Unable to display " + avatarUrl + ", " + throwable, throwable);
    }

    /**
     * This and the public static methods below give code outside the class access to private
     * members; each one only delegates.
     */
    public static Fragment toFragment(final HomeFragment input) {
        return input.asFragment();
    }

    public static Boolean isAvatarSet(final UserState state) {
        return hasAvatarUrl(state);
    }

    public static Boolean handleSearchQuery(
            final HomeFragment fragment,
            final SearchView input,
            final String searchName,
            final Boolean searchUrl) {
        return fragment.onSearchQuery(input, searchName, searchUrl);
    }

    public static Boolean handleTabActive(final HomeFragment fragment, final Tab tab) {
        return fragment.isTabActive(tab);
    }

    public static void handleFirstStartDialog(
            final HomeFragment fragment, final DialogInterface dialogInterface, final int i) {
        fragment.onFirstStartDialogClick(dialogInterface, i);
    }

    public static void setAvatarBitmap(
            final HomeFragment fragment, final Bitmap input) {
        fragment.setNavigationAvatar(input);
    }

    public static void handleNavigationClick(
            final HomeFragment fragment, final View view) {
        fragment.onNavigationClick(view);
    }

    public static void handleAvatarState(
            final HomeFragment fragment, final UserState userState) {
        fragment.showAvatar(userState);
    }

    public static void handleSaveFile(final HomeFragment fragment, final File importFile) {
        fragment.saveFile(importFile);
    }

    public static void handleSelectTab(final HomeFragment fragment, final String tabName) {
        fragment.selectTab(tabName);
    }

    public static void handleAvatarError(String avatarUrl, Throwable throwable) {
        logAvatarError(avatarUrl, throwable);
    }

    public static Bitmap handleFetchAvatar(
            final HomeFragment fragment, final String avatarUrl) throws IOException {
        return fragment.fetchAvatarBitmap(avatarUrl);
    }
}
