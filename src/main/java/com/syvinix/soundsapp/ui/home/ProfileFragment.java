/*
 * Profile screen fragment: a toolbar with a home navigation icon and a settings menu, above a
 * pager whose adapter is built from this fragment. Dependencies are injected in onCreate, and the
 * views are bound and the page restored in onViewCreated. Between onStart and onStop the
 * repository's playlists stream is subscribed with ProfileLoadSubscriber. onPlaylistsChanged
 * builds or drops the playlist tabs and refreshes the adapter. Both the playlist tabs and the
 * current page are kept across recreation through the saved state.
 */
package com.syvinix.soundsapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentProvider;
import unnamed.FileHandler;
import unnamed.FragmentComponent;
import unnamed.MenuActions;
import unnamed.Preferences;
import unnamed.ProfileEvents;
import unnamed.ProfileLoadSubscriber;
import unnamed.ProfileMenuListener;
import unnamed.ProfileNavigationListener;
import unnamed.ProfilePagerAdapter;
import unnamed.ProfileRepository;
import unnamed.TabData;
import unnamed.TabSelectionListener;
import unnamed.TabTypes;
import unnamed.ToolbarHelper;
import unnamed.UserSession;
import unnamed.SubscriptionHandle;
import unnamed.BundleUtils;

/**
 * Profile screen showing the user's tabs and playlists in a pager.
 */
public class ProfileFragment extends Fragment {

    @InjectView(R.id.fragment_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.fragment_tab_pager)
    ViewPager viewPager;

    @InjectView(R.id.fragment_tab_strip)
    TabLayout tabLayout;

    public MenuActions navigation;

    public UserSession session;

    public FileHandler fileHandler;

    public TabSelectionListener tabListener;

    public Preferences preferences;

    public ProfileEvents events;

    public ProfileRepository repository;

    /**
     * Null until playlist data arrives, or when none is available; it is restored from and saved
     * to the state bundle.
     */
    @Nullable
    private ArrayList<Tab> playlistTabs;

    private ProfilePagerAdapter pagerAdapter;

    private SubscriptionHandle loadSubscription;

    /**
     * Page to restore in onViewCreated; it is set to -1 once applied.
     */
    private int initialTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ComponentProvider provider = (ComponentProvider) getActivity();
        final FragmentComponent component = (FragmentComponent) provider.getComponent();
        component.injectProfileFragment(this);
        initialTab = BundleUtils.getCurrentTab(savedInstanceState);
        // Reads the same key that onSaveInstanceState writes; on a fresh start the tabs stay null
        // until data arrives.
        playlistTabs = savedInstanceState == null? null : savedInstanceState
                .getParcelableArrayList("profile.args.sp.playlists");
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(2130903171, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        toolbar.setNavigationIcon(2130837749);
        toolbar.setNavigationContentDescription(2131296414);
        toolbar.setNavigationOnClickListener(ProfileNavigationListener.create(this));
        toolbar.inflateMenu(2131886082);
        toolbar.setOnMenuItemClickListener(ProfileMenuListener.create(this));
        pagerAdapter = new ProfilePagerAdapter(this, getChildFragmentManager());
        pagerAdapter.attach(viewPager, tabLayout);
        // Restore saved tab position
        if (initialTab >= 0) {
            viewPager.setCurrentItem(initialTab);
            initialTab = -1;
        }
    }

    private void onNavigationClick(final View view) {
        navigation.showHome();
    }

    private boolean onMenuItemSelected(final MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_settings) {
            navigation.openSettings();
            result = true;
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on each start because the adapter only exists after onViewCreated.
        pagerAdapter.setTabSelectionListener(tabListener);
        final String title = session.getState().displayName;
        ToolbarHelper.setUpTitle(
                getActivity(),
                toolbar,
                title == null ? getString(2131296449) : title);
        // The handle is kept so onStop can unsubscribe.
        loadSubscription = repository.playlists().subscribe(ProfileLoadSubscriber.create(this));
    }

    private void onPlaylistsChanged(final TabData data) {
        // Only two transitions change anything: data disappearing while tabs exist clears them,
        // and data arriving while none exist builds them. New data while tabs already exist is
        // ignored, and so is null when there are no tabs.
        if (data == null && playlistTabs != null) {
            // No data, remove playlist tab
            playlistTabs = null;
            pagerAdapter.notifyDataSetChanged();
        } else if (data != null && playlistTabs == null) {
            // Data has arrived, build the playlist tabs
            final List<TabData> playlists = (List<TabData>) data.second;
            playlistTabs = new ArrayList<>(playlists.size());
            for (TabData entry : playlists) {
                playlistTabs.add(Tab.create(0, (String) entry.first, (TrackSetId) entry.second, null));
            }
            // The adapter is notified after each change so the pager adds or removes the tabs.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The page and list written here are read back in onCreate; a null list is saved as null.
        outState.putInt("tabs_pager_adapter.current_tab", viewPager.getCurrentItem());
        outState.putParcelableArrayList("profile.args.sp.playlists", playlistTabs);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        super.onStop();
    }

    /**
     * True as soon as any tab has the PLAYLIST type; an empty list gives false.
     */
    private boolean hasPlaylistTab(final List<Tab> tabs) {
        boolean hasPlaylistTab = false;
        for (Tab tab : tabs) {
            if (TabTypes.PLAYLIST.equals(tab.type)) {
                hasPlaylistTab = true;
                break;
            }
        }
        return hasPlaylistTab;
    }

    public static void handleNavigationClick(final ProfileFragment fragment, final View view) {
        fragment.onNavigationClick(view);
    }

    public static void handlePlaylistsChanged(final ProfileFragment fragment, final TabData data) {
        fragment.onPlaylistsChanged(data);
    }

    public static boolean handleMenuItem(final ProfileFragment fragment, final MenuItem item) {
        return fragment.onMenuItemSelected(item);
    }

    /**
     * Returns the raw list, which may be null, to code outside the class.
     */
    public static ArrayList getPlaylistTabs(final ProfileFragment fragment) {
        return fragment.playlistTabs;
    }

    public static boolean isPlaylistTabPresent(final ProfileFragment fragment, final List tabs) {
        return fragment.hasPlaylistTab(tabs);
    }
}
