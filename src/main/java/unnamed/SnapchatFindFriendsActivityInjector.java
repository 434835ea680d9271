/*
 * Fills a SnapchatFindFriendsActivity from ten providers. injectMembers hands eight values to
 * ActivityInjectionHelper for the fields the activities share, in the same order as the other
 * activity injectors here. It then writes the two own fields, authenticationPrefs and tracker. The
 * two static methods set just those own fields.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.findfriends.SnapchatFindFriendsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnapchatFindFriendsActivityInjector implements MembersInjector<SnapchatFindFriendsActivity> {
  private Provider<ProfileStore> authenticationPrefsProvider;
  /**
   * Supplies the BranchLinkManager that lands in tracker.
   */
  private Provider<BranchLinkManager> trackerProvider;
  /**
   * sessionProvider through settingsProvider are the eight shared values, and their names do not
   * match their types: databaseHelperProvider gives an InstallTracker and loggerProvider a
   * SpotifyAuthManager.
   */
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;

  /**
   * The ten type arguments differ, so swapped arguments fail to compile.
   */
  public SnapchatFindFriendsActivityInjector(Provider<ProfileStore> authenticationPrefsProvider, Provider<BranchLinkManager> trackerProvider, Provider<Navigator> sessionProvider, Provider<InstallTracker> databaseHelperProvider, Provider<AuthTokenManager> analyticsProvider, Provider<SpotifyAuthManager> loggerProvider, Provider<FacebookAuth> apiClientProvider, Provider<BillingClient> billingClientProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider) {
    this.authenticationPrefsProvider = authenticationPrefsProvider;
    this.trackerProvider = trackerProvider;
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
  public void injectMembers(SnapchatFindFriendsActivity instance) {
    // The shared values go first, so ActivityInjectionHelper has run before the own fields are
    // written.
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    // authenticationPrefs takes a ProfileStore and tracker a BranchLinkManager.
    instance.authenticationPrefs = authenticationPrefsProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Sets authenticationPrefs from a ProfileStore and leaves the shared fields untouched.
   */
  public static void injectAuthenticationPrefs(
      SnapchatFindFriendsActivity instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Sets tracker with a BranchLinkManager; the method takes its name from the field, not the type.
   */
  public static void injectTracker(
      SnapchatFindFriendsActivity instance, BranchLinkManager tracker) {
    instance.tracker = tracker;
  }
}
