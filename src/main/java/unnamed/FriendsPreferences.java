package unnamed;

import android.content.Context;

import javax.inject.Inject;

/**
 * The find-friends list's preferences, kept with the app's other preferences.
 */
public class FriendsPreferences extends BasePreferences {
    @Inject
    public FriendsPreferences(Context context) {
        // The preference set name is fixed to "friends"; only a Context is injected.
        super(context, "friends");
    }
}
