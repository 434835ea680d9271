/*
 * Turns the fragment's static back-arrow handler into a view click listener for one fragment,
 * passing the clicked view on unchanged.
 */
package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's back arrow listener.
 */
public final class NavigationClickListeners {
    private NavigationClickListeners() { }

    public static View.OnClickListener create(MessengerConversationsFragment fragment) {
        return view -> MessengerConversationsFragment.onNavigationClickFor(fragment, view);
    }
}
