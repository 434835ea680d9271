package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.syvinix.soundsapp.domain.sounds.tab.Tab;
import com.syvinix.soundsapp.ui.radio.RadioFragment;
import com.syvinix.soundsapp.ui.rank.LeaderBoardFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.soundsapp.ui.tracks.TracksFragment;

import java.util.List;

/**
 * The home's tab pages: a radio tab plays its radio, a tab without playlist is the leaderboard,
 * a playlist tab lists its tracks. A tab tapped again is told on the bus.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Pages are looked up by position, so the list must match the pages shown for as long as the
     * adapter is attached.
     */
    public final List<Tab> tabs;
    private TabSelectionListener tabSelectionListener;

    public TabsPagerAdapter(FragmentManager fragmentManager, List<Tab> tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    /**
     * FragmentPagerAdapter calls this only when it has no fragment yet for the position; after
     * that it reuses the fragment it keeps.
     */
    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        // Radio is checked first, so a tab with a radio becomes a radio page even if it also has
        // playlist extras.
        if (tab.radio != null) {
            return RadioFragment.newInstance(tab);
        }
        // A tab with neither a radio nor playlist extras becomes the leaderboard.
        if (tab.playlistExtras == null) {
            return LeaderBoardFragment.newInstance(tab);
        }
        Bundle args = new Bundle();
        args.putString(TracksActivity.extras.INSTANCE.titleKey(), tab.title);
        args.putParcelable(TracksActivity.extras.INSTANCE.trackSetIdKey(), tab.playlistExtras.trackSetId);
        return TracksFragment.newInstance(args);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    public void attach(ViewPager pager, TabLayout tabLayout) {
        // Order matters: the pager needs this adapter before setupWithViewPager builds the tabs
        // from its page titles.
        pager.setAdapter(this);
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // With no listener set, a reselection is ignored.
                if (tabSelectionListener != null) {
                    // The tab's position indexes tabs, so tab positions must match the page list.
                    tabSelectionListener.post(new ReselectedTabEvent(tabs.get(tab.getPosition())));
                }
            }
        });
    }

    public void setTabSelectionListener(TabSelectionListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }
}
