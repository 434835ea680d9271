package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.home.HomeFragment;

/**
 * The home toolbar's avatar: the profile when signed in, else the sign-in.
 */
public final class NavigationClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    /**
     * Private; instances come from create().
     */
    private NavigationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static NavigationClickListener create(HomeFragment fragment) {
        return new NavigationClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Hands the click and its view to HomeFragment; this listener holds nothing but the
        // fragment.
        HomeFragment.handleNavigationClick(fragment, view);
    }
}
