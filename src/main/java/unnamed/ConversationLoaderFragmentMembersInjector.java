package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.messenger.ConversationLoaderFragment;

/**
 * Sets the injected fields of a ConversationLoaderFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class ConversationLoaderFragmentMembersInjector {

  /**
   * Only static setters; no instance is ever made.
   */
  private ConversationLoaderFragmentMembersInjector() {
  }

  /**
   * Each setter writes one field and nothing else, so the call order does not matter and a null is
   * stored as given.
   */
  public static void injectNavigator(ConversationLoaderFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSoundsClient(ConversationLoaderFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMessengerClient(ConversationLoaderFragment instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  public static void injectStatisticsClient(ConversationLoaderFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectAuthenticationPrefs(ConversationLoaderFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectOnboardingPrefs(ConversationLoaderFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  public static void injectFeatureManager(ConversationLoaderFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
