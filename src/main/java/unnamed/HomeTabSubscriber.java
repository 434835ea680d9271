package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.functions.Action1;

/**
 * Shows the home tab that the navigation asks for, by name or id.
 */
public final class HomeTabSubscriber implements Action1<String> {

    private final HomeFragment fragment;

    private HomeTabSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static HomeTabSubscriber create(HomeFragment fragment) {
        return new HomeTabSubscriber(fragment);
    }

    @Override
    public void call(String tabName) {
        // Holds no state of its own: each tab name goes straight to the fragment's static handler,
        // which picks the tab.
        HomeFragment.handleSelectTab(fragment, tabName);
    }
}
