package unnamed;

import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity;

/**
 * Sets the injected fields of a InstagramInviteFollowersActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramInviteFollowersActivityMembersInjector {

  private InstagramInviteFollowersActivityMembersInjector() {
  }

  public static void injectInstagramClient(InstagramInviteFollowersActivity instance, InstagramAuthManager instagramClient) {
    // A plain field write with no null check. It must run before the activity reads
    // instagramClient.
    instance.instagramClient = instagramClient;
  }
}
