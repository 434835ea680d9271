package unnamed;

import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener;

import rx.functions.Action;
import rx.functions.Action1;

/**
 * What a list of users reports: a tap on a row's action for the item it shows, on a user, on a
 * position, on a user's follow button. As a list's adapter listener, its user rows report their
 * taps to onUserClick.
 */
public interface UserActionListener<T> extends IAdapterListener {
    void onItemClick(T item);

    void onUserClick(SoundsUser user);

    void onPositionClick(int position);

    void onFollowClick(SoundsUser user);

    /**
     * Only user rows get a callback: slot 0 reports to onUserClick, and slots 1 and 2 are null.
     * The cast assumes each UniversalUser passed is a SoundsUser.
     */
    @Override
    default Action[] getCallbackForView(int viewType) {
        Action1<UniversalUser> userClick = user -> onUserClick((SoundsUser) user);
        return new Action[]{userClick, null, null};
    }
}
