/*
 * Injects four dependencies into a ChatSettingsFragment. injectMembers casts the object and calls
 * injectFields, which pulls one value from each provider and passes it to a matching public static
 * setter. The injectors of the group and one-to-one chat settings fragments reuse these setters,
 * so renaming them or changing their parameter types affects those classes too.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingsFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<EventTracker> statisticsClientProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ChatSettingsFragment) instance);
  }

  /**
   * Order matters for failures: if a provider's get() throws, the setters after it are not run.
   */
  public void injectFields(ChatSettingsFragment chatSettingsFragment) {
    injectSessionManager(chatSettingsFragment, sessionManagerProvider.get());
    injectAnalyticsTracker(chatSettingsFragment, analyticsTrackerProvider.get());
    injectMessengerClient(chatSettingsFragment, messengerClientProvider.get());
    injectStatisticsClient(chatSettingsFragment, statisticsClientProvider.get());
  }

  public static void injectSessionManager(
      ChatSettingsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(
      ChatSettingsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMessengerClient(
      ChatSettingsFragment instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  /**
   * statisticsClient receives the EventTracker; ChatSettingsGroupFragmentMembersInjector feeds
   * this setter from its accountManagerProvider.
   */
  public static void injectStatisticsClient(
      ChatSettingsFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }
}
