/*
 * Adds typed inject methods for older screens and views to ActivityComponent, so one component
 * object both satisfies the current screens' interface and fills the older ones. Each method takes
 * exactly one target and returns nothing, and the filling itself happens in the implementing
 * class.
 */
package unnamed;

import com.syvinix.soundsapp.domain.common.di.ActivityComponent;

/**
 * The component the older screens inject themselves from:
 * {@code ((FragmentComponent) ((ActivityComponentHost) getActivity()).getComponent()).inject(this)}.
 * It is the current ActivityComponent under its older name: ActivityComponentImpl implements it, so
 * an older screen gets the same objects as the current ones.
 *
 * To add an injection for an older class X: declare {@code void inject(X object);} here (or the
 * name its caller uses, such as injectHomeFragment), and implement it in ActivityComponentImpl
 * like the other inject methods there, setting X's fields from the same providers.
 */
public interface FragmentComponent extends ActivityComponent {
    /**
     * Java picks among these overloads by the argument's static type at compile time. A caller
     * holding only a Fragment or Activity reference matches none of them, and a subclass of a
     * listed type resolves to its parent's overload unless it has its own entry.
     */
    void inject(com.syvinix.soundsapp.ui.share.select.app.SnapchatDialogFragment fragment);

    void inject(com.syvinix.soundsapp.ui.share.full.ShareActivity activity);
    void inject(com.syvinix.soundsapp.ui.home.DiscoverFragment fragment);

    void inject(com.syvinix.soundsapp.ui.share.direct.RadioShareDialogFragment fragment);

    void inject(com.syvinix.soundsapp.ui.share.select.ShareSelectFragment fragment);

    void inject(com.syvinix.soundsapp.ui.share.select.app.AppsSubFragment fragment);

    void inject(com.syvinix.soundsapp.ui.onboarding.OnBoardingPresentationActivity object);
    void inject(com.syvinix.soundsapp.ui.newonboarding.OnBoardingSelectArtistsActivity object);
    void inject(com.syvinix.soundsapp.ui.newonboarding.OnBoardingTopSoulmates object);
    /**
     * OnBoardingDigitsActivity and NewOnBoardingDigitsActivity are separate overloads, so each of
     * the two sign-in screens needs its own entry here and its own implementation.
     */
    void inject(com.syvinix.soundsapp.ui.onboarding.OnBoardingDigitsActivity object);
    void inject(com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity object);
    void inject(com.syvinix.soundsapp.ui.activity.NotificationListFragment object);
    void inject(com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment object);
    void inject(com.syvinix.soundsapp.ui.messenger.MessengerAuthFragment object);
    void inject(com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment object);
    // Group A (older home, pro, rank, radio, player cards)
    void inject(com.syvinix.soundsapp.ui.home.SettingsProFragment fragment);
    void inject(com.syvinix.soundsapp.ui.radio.RadioFragment fragment);
    void inject(com.syvinix.soundsapp.ui.player.full.MusicCardView view);
    void inject(com.syvinix.soundsapp.ui.rank.LeaderBoardFragment fragment);
    void inject(com.syvinix.soundsapp.ui.tracks.PermissionCheckerFragment fragment);
    /**
     * This is the one entry point with its own name rather than an inject overload. HomeFragment
     * is reached only through this name, so renaming it means changing every caller and the
     * implementation together.
     */
    void injectHomeFragment(com.syvinix.soundsapp.ui.home.HomeFragment fragment);
    void inject(com.syvinix.soundsapp.ui.reverse.ReverseCoverFragment object);
    void inject(com.syvinix.soundsapp.ui.messenger.MessengerFragment object);
    void inject(com.syvinix.soundsapp.ui.messenger.ConversationFragment object);
}
