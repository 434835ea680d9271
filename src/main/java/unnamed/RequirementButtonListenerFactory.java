package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

/**
 * The find-friends list's requirement button: sign in.
 */
public final class RequirementButtonListenerFactory {
    private RequirementButtonListenerFactory() { }

    public static View.OnClickListener create(MainFindFriendsListFragment fragment) {
        // Each call returns a new listener that passes the clicked view on to this fragment.
        return view -> MainFindFriendsListFragment.requirementButtonClickFrom(fragment, view);
    }
}
