/*
 * Declares the navigation actions that older screens call, covering the onboarding steps, home,
 * profiles, track sets, search, messaging and sharing. Two defaults chain to other members:
 * askMonetization returns showMonetization's observable and openNext calls finishOnboarding. An
 * implementation that overrides those targets therefore changes these defaults too.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.user.SoundsUser;
import rx.Observable;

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

    /** Records that the onboarding presentation was seen. */
    void setPresentationSeen();

    /** The onboarding's top soulmates step. */
    void showTopSoulmates();

    /** Ends the onboarding: home. */
    void finishOnboarding();

    /** The monetization offer; whether the user is a subscriber after it. */
    Observable<Boolean> showMonetization();

    /**
     * Returns whatever showMonetization returns, not a new observable, so subscribing here
     * subscribes to the monetization flow itself.
     */
    default Observable<Boolean> askMonetization() {
        return showMonetization();
    }

    /** Home, on its default tab. */
    void openHome();

    /** The onboarding's next step after sign-up: its end. */
    default void openNext() {
        finishOnboarding();
    }
    /**
     * openProfile, openUser and openUserProfile all take a user and a from string. The interface
     * does not relate them, so each implementation decides what each of them opens.
     */
    void openProfile(SoundsUser user, String from);

    void openTrackSet(TrackSet trackSet);

    /** A track set's list, under the title of the section it came from. */
    void openTrackSet(TrackSet trackSet, String origin);

    /** A track set played from the track at index. */
    void openTrackSetAt(TrackSet trackSet, Integer index);

    void openUser(SoundsUser user, String from);

    /** What a deep link (a slide's) names. */
    void openDeepLink(String deepLink);

    void openSearch();

    void openSearch(String query);

    void openUserProfile(SoundsUser user, String from);

    void openSoulmates();

    /** The chat of a conversation, of a bot, with a user; a new message. */
    void openConversation(com.ralderio.messenger.data.sounds.SoundsConversation conversation);

    void openBot(com.syvinix.soundsapp.data.sounds.keep.SoundsBot bot);

    void openUserConversation(SoundsUser user);

    void openNewMessage();
    /** Shares the track to the app through the share screen. */
    void share(com.syvinix.soundsapp.data.music.model.Track track, ShareApp app, boolean reshare, boolean snapchatMemories);
}
