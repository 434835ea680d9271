package unnamed;

import com.syvinix.soundsapp.ui.instagram.login.InstagramVerifyCodeActivity;

/**
 * Sets the injected fields of a InstagramVerifyCodeActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InstagramVerifyCodeActivityMembersInjector {

  private InstagramVerifyCodeActivityMembersInjector() {
  }

  public static void injectInstagramClient(InstagramVerifyCodeActivity instance, InstagramAuthManager instagramClient) {
    // A plain field write with no null check. It must run before the activity reads
    // instagramClient.
    instance.instagramClient = instagramClient;
  }
}
