package unnamed;

import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.share.select.adapter.AllFriendsViewHolder;

/**
 * Told by the share list's adapter when one of its rows is picked.
 */
public interface ShareSelectListener {
    void onFriendItemClicked(AllFriendsViewHolder.FriendItem item);

    void onShareTargetSelected(ShareApp target);

    /**
     * The adapter calls this when a user row is picked.
     */
    void onUserLoaded(SoundsUser user);

    void onContactSelected(Contact contact);
}
