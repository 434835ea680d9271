package unnamed;

import com.syvinix.soundsapp.ui.instagram.login.InstagramChallengeActivity;

/**
 * Sets the injected fields of a InstagramChallengeActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramChallengeActivityMembersInjector {

  private InstagramChallengeActivityMembersInjector() {
  }

  public static void injectInstagramClient(InstagramChallengeActivity instance, InstagramAuthManager instagramClient) {
    // A plain field write with no null check. It must run before the activity reads
    // instagramClient.
    instance.instagramClient = instagramClient;
  }
}
