/*
 * Injects a ChatSettingsOneToOneFragment by reusing the four ChatSettingsFragmentMembersInjector
 * setters for the inherited fields and then setting its own Picasso field. injectMembers casts the
 * untyped instance and delegates to injectFields, which calls each provider's get() once per
 * injection.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsOneToOneFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingsOneToOneFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Picasso> picassoProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ChatSettingsOneToOneFragment) instance);
  }

  /**
   * Picasso is set last, so an exception from any earlier provider leaves the picasso field
   * untouched.
   */
  public void injectFields(
      ChatSettingsOneToOneFragment chatSettingsOneToOneFragment) {
    ChatSettingsFragmentMembersInjector.injectSessionManager(
        chatSettingsOneToOneFragment, sessionManagerProvider.get());
    ChatSettingsFragmentMembersInjector.injectAnalyticsTracker(
        chatSettingsOneToOneFragment, analyticsTrackerProvider.get());
    ChatSettingsFragmentMembersInjector.injectMessengerClient(
        chatSettingsOneToOneFragment, messengerClientProvider.get());
    ChatSettingsFragmentMembersInjector.injectStatisticsClient(
        chatSettingsOneToOneFragment, accountManagerProvider.get());
    injectPicasso(chatSettingsOneToOneFragment, picassoProvider.get());
  }

  /**
   * Public and static so callers can set picasso on a fragment without an injector instance.
   */
  public static void injectPicasso(
      ChatSettingsOneToOneFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
