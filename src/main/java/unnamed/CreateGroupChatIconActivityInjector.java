/*
 * Fills the fields of CreateGroupChatIconActivity from nine providers passed to the constructor.
 * injectMembers first hands eight values, one per provider type, to ActivityInjectionHelper for
 * the fields the activities share. It then sets the two GroupChatAdapter fields itself. The static
 * methods each set one of those two fields directly, with no provider involved. Provider names do
 * not match their types, so trace by type: sessionProvider gives a Navigator and analyticsProvider
 * an AuthTokenManager.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.groupchat.CreateGroupChatIconActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateGroupChatIconActivityInjector implements MembersInjector<CreateGroupChatIconActivity> {
  private Provider<GroupChatAdapter> groupChatIconProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;

  /**
   * Each parameter has its own Provider type argument, so passing two of them in swapped order
   * does not compile.
   */
  public CreateGroupChatIconActivityInjector(Provider<GroupChatAdapter> groupChatIconProvider, Provider<Navigator> sessionProvider, Provider<InstallTracker> databaseHelperProvider, Provider<AuthTokenManager> analyticsProvider, Provider<SpotifyAuthManager> loggerProvider, Provider<FacebookAuth> apiClientProvider, Provider<BillingClient> billingClientProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider) {
    this.groupChatIconProvider = groupChatIconProvider;
    this.sessionProvider = sessionProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.apiClientProvider = apiClientProvider;
    this.billingClientProvider = billingClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(CreateGroupChatIconActivity instance) {
    // The same eight values go to ActivityInjectionHelper in the same order as in the other
    // activity injectors in this package.
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    instance.groupChatIcon = groupChatIconProvider.get();
    // get() is called a second time here, so whether groupChatIcon and groupChatIconSecondary hold
    // the same adapter depends on how the provider is scoped.
    instance.groupChatIconSecondary = groupChatIconProvider.get();
  }

  public static void injectGroupChatIcon(
      CreateGroupChatIconActivity instance, GroupChatAdapter groupChatIcon) {
    instance.groupChatIcon = groupChatIcon;
  }

  public static void injectGroupChatIconSecondary(
      CreateGroupChatIconActivity instance, GroupChatAdapter groupChatIconSecondary) {
    instance.groupChatIconSecondary = groupChatIconSecondary;
  }
}
