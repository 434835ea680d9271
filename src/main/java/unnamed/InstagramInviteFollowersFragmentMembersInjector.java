package unnamed;

import com.syvinix.soundsapp.ui.instagram.adapter.InstagramInviteAdapter;
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersFragment;

/**
 * Sets the injected fields of a InstagramInviteFollowersFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramInviteFollowersFragmentMembersInjector {

  private InstagramInviteFollowersFragmentMembersInjector() {
  }

  /**
   * Each setter writes one field only. All six must run before the fragment uses them, since none
   * is null-checked.
   */
  public static void injectInviteAdapter(InstagramInviteFollowersFragment instance, InstagramInviteAdapter inviteAdapter) {
    instance.inviteAdapter = inviteAdapter;
  }

  public static void injectGeneralPrefs(InstagramInviteFollowersFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectAppLaunchPrefs(InstagramInviteFollowersFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }

  public static void injectSoundsClient(InstagramInviteFollowersFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * This gets the same InstagramAuthManager as the Instagram activities.
   */
  public static void injectInstagramClient(InstagramInviteFollowersFragment instance, InstagramAuthManager instagramClient) {
    instance.instagramClient = instagramClient;
  }

  public static void injectStatisticsClient(InstagramInviteFollowersFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }
}
