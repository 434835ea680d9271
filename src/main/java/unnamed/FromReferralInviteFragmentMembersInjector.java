package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.invite.sync.FromReferralInviteFragment;

/**
 * Sets the injected fields of a FromReferralInviteFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class FromReferralInviteFragmentMembersInjector {

  private FromReferralInviteFragmentMembersInjector() {
  }

  /**
   * Each setter writes one public field directly and is independent of the others. All must run
   * before the fragment reads its fields.
   */
  public static void injectPicasso(FromReferralInviteFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectStatisticsClient(FromReferralInviteFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectUserSession(FromReferralInviteFragment instance, ProfileStore userSession) {
    instance.userSession = userSession;
  }

  public static void injectGeneralPrefs(FromReferralInviteFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectAppLaunchPrefs(FromReferralInviteFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }
}
