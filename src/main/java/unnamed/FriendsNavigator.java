package unnamed;

import android.support.annotation.NonNull;

/**
 * The navigator as the older screens use it; Navigator is it (the component hands the same
 * Navigator to the older screens as to the current ones).
 */
public interface FriendsNavigator {

    void shareUrl(@NonNull String url);

    /** The Facebook friends list. */
    void openFacebookFriends();

    /** The phone book friends list. */
    void openPhonebook();
}
