package unnamed;

import com.syvinix.soundsapp.ui.instagram.login.InstagramTwoFAActivity;

/**
 * Sets the injected fields of a InstagramTwoFAActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramTwoFAActivityMembersInjector {

  private InstagramTwoFAActivityMembersInjector() {
  }

  public static void injectInstagramClient(InstagramTwoFAActivity instance, InstagramAuthManager instagramClient) {
    // A plain field write with no null check. It must run before the activity reads
    // instagramClient.
    instance.instagramClient = instagramClient;
  }
}
