/*
 * Static setters that write each injected dependency straight into a field of a ChatViewFragment,
 * one call per field. Callers pass the fragment and a single dependency each time. The setters do
 * not depend on one another, so their order is free. All of them must run before the fragment
 * reads those fields.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.messenger.ChatViewFragment;

/**
 * Sets the injected fields of a ChatViewFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class ChatViewFragmentMembersInjector {

  /**
   * Private, so the class is used only through its static setters.
   */
  private ChatViewFragmentMembersInjector() {
  }

  public static void injectPicasso(ChatViewFragment instance, Picasso picasso) {
    // The field is written directly from another package, so ChatViewFragment must keep these
    // fields public. Making one private breaks the matching setter.
    instance.picasso = picasso;
  }

  public static void injectNavigator(ChatViewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSoundsClient(ChatViewFragment instance, SoundsRepository soundsClient) {
    // The SoundsRepository goes into the field named soundsClient; the parameter takes the field's
    // name, not its type's.
    instance.soundsClient = soundsClient;
  }

  public static void injectStatisticsClient(ChatViewFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectAuthenticationPrefs(ChatViewFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectAppLaunchPrefs(ChatViewFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }

  public static void injectChatMessageHelper(ChatViewFragment instance, ConversationMessageAdapter chatMessageHelper) {
    instance.chatMessageHelper = chatMessageHelper;
  }

  public static void injectPictureChooser(ChatViewFragment instance, PictureChooser pictureChooser) {
    instance.pictureChooser = pictureChooser;
  }

  public static void injectFireBaseClient(ChatViewFragment instance, FirebaseClient fireBaseClient) {
    instance.fireBaseClient = fireBaseClient;
  }

  public static void injectMessengerClient(ChatViewFragment instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  public static void injectSoundsMessengerConnectionClient(ChatViewFragment instance, MessengerChatController soundsMessengerConnectionClient) {
    // Like every setter here, it stores its argument as given, null included, with no check.
    instance.soundsMessengerConnectionClient = soundsMessengerConnectionClient;
  }
}
