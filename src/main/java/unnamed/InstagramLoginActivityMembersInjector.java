package unnamed;

import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity;

/**
 * Sets the injected fields of a InstagramLoginActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramLoginActivityMembersInjector {

  private InstagramLoginActivityMembersInjector() {
  }

  public static void injectInstagramClient(InstagramLoginActivity instance, InstagramAuthManager instagramClient) {
    // A plain field write with no null check. It must run before the activity reads
    // instagramClient.
    instance.instagramClient = instagramClient;
  }
}
