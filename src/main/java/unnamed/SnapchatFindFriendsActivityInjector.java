package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.findfriends.SnapchatFindFriendsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of a SnapchatFindFriendsActivity. The eight shared activity fields go through
 * ActivityInjectionHelper, then the two fields declared here.
 */
public final class SnapchatFindFriendsActivityInjector implements MembersInjector<SnapchatFindFriendsActivity> {
  private Provider<ProfileStore> navigatorProvider;
  private Provider<BranchLinkManager> trackerProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;

  @Override
  public void injectMembers(SnapchatFindFriendsActivity instance) {
    // This helper block is repeated in every activity injector. If a shared field is added, every
    // copy needs the same line.
    ActivityInjectionHelper.injectSession(instance, sessionProvider.get());
    ActivityInjectionHelper.injectEventBus(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectSettings(instance, settingsProvider.get());
    ActivityInjectionHelper.injectBillingClient(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectDatabaseHelper(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectLogger(instance, loggerProvider.get());
    ActivityInjectionHelper.injectApiClient(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectAnalytics(instance, analyticsProvider.get());
    // navigator takes a ProfileStore and tracker a BranchLinkManager.
    instance.navigator = navigatorProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static void injectNavigator(
      SnapchatFindFriendsActivity instance, ProfileStore navigator) {
    instance.navigator = navigator;
  }

  public static void injectTracker(
      SnapchatFindFriendsActivity instance, BranchLinkManager tracker) {
    instance.tracker = tracker;
  }
}
