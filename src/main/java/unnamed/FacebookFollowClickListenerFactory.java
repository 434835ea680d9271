package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.findfriends.adapter.FacebookProfileViewHolder;

/**
 * The follow button's click listener of a Facebook friend row.
 */
public final class FacebookFollowClickListenerFactory {
    private FacebookFollowClickListenerFactory() { }

    public static View.OnClickListener create(FacebookProfileViewHolder holder, UserActionListener listener) {
        // The listener keeps the holder and the action listener, and passes the clicked view on.
        return view -> FacebookProfileViewHolder.onFollowClickFrom(holder, listener, view);
    }
}
