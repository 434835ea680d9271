/*
 * Supplies a ConversationOptionsDialogFragment with three dependencies. injectMembers casts the
 * object and calls injectFields, which reads each provider once and writes the value through a
 * static setter into the matching field.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.ui.messenger.dialog.ConversationOptionsDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationOptionsDialogFragmentMembersInjector 
    implements MembersInjector {
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<EventTracker> accountManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other type, before any provider is consulted.
    injectFields((ConversationOptionsDialogFragment) instance);
  }

  /**
   * Setters run in this order; an exception from a provider's get() stops the sequence and leaves
   * the later fields untouched.
   */
  public void injectFields(
      ConversationOptionsDialogFragment conversationOptionsDialogFragment) {
    injectAnalyticsTracker(
        conversationOptionsDialogFragment, analyticsTrackerProvider.get());
    injectMessengerClient(
        conversationOptionsDialogFragment, messengerClientProvider.get());
    injectAccountManager(
        conversationOptionsDialogFragment, accountManagerProvider.get());
  }

  /**
   * Stores the SoundsRepository in the field named soundsClient.
   */
  public static void injectAnalyticsTracker(
      ConversationOptionsDialogFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMessengerClient(
      ConversationOptionsDialogFragment instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  /**
   * Writes the EventTracker into analyticsTracker; the similarly named injectAnalyticsTracker
   * writes soundsClient instead, so pick setters by parameter type.
   */
  public static void injectAccountManager(
      ConversationOptionsDialogFragment instance, EventTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
