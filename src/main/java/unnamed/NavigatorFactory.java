/*
 * Turns nine injected providers into a Navigator, passing each resolved value straight to the
 * constructor with no change; because only the providers are stored, whether two navigators share
 * a dependency follows each provider's own scope.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces Navigator instances from nine providers.
 */
public final class NavigatorFactory implements Factory<Navigator> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<ProfileStore> profileStoreProvider;

  private final Provider<FeatureResolver> featureResolverProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<BillingClient> billingClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TracksPrefs> tracksPrefsProvider;

  /**
   * Stores the providers only; none is called and none is checked for null, so a missing provider
   * fails later, inside get().
   */
  public NavigatorFactory(
      Provider<BaseActivity> activityProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AppContext> appContextProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<FeatureResolver> featureResolverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BillingClient> billingClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TracksPrefs> tracksPrefsProvider) {
    this.activityProvider = activityProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.appContextProvider = appContextProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.featureResolverProvider = featureResolverProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.billingClientProvider = billingClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.tracksPrefsProvider = tracksPrefsProvider;
  }

  /**
   * Java evaluates the nine get() calls left to right, so the providers are asked in parameter
   * order, and an exception from any one of them leaves no Navigator built.
   */
  @Override
  public Navigator get() {
    // Argument order must match the Navigator constructor; activity, event tracker, app context,
    // profile store, feature resolver, feature manager, billing client, event bus, tracks prefs.
    return new Navigator(
        activityProvider.get(),
        eventTrackerProvider.get(),
        appContextProvider.get(),
        profileStoreProvider.get(),
        featureResolverProvider.get(),
        featureManagerProvider.get(),
        billingClientProvider.get(),
        eventBusProvider.get(),
        tracksPrefsProvider.get());
  }

  /**
   * Wraps providers lazily; a new Navigator and fresh provider lookups happen on every get().
   */
  public static NavigatorFactory create(
      Provider<BaseActivity> activityProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<AppContext> appContextProvider,
      Provider<ProfileStore> profileStoreProvider,
      Provider<FeatureResolver> featureResolverProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BillingClient> billingClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TracksPrefs> tracksPrefsProvider) {
    // Does exactly what the constructor does; it gives the graph a static entry point.
    return new NavigatorFactory(
        activityProvider,
        eventTrackerProvider,
        appContextProvider,
        profileStoreProvider,
        featureResolverProvider,
        featureManagerProvider,
        billingClientProvider,
        eventBusProvider,
        tracksPrefsProvider);
  }
}
