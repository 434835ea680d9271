/*
 * Dagger factory that builds a LocationProvider from the BaseActivity that its provider currently
 * supplies.
 */
package unnamed;

import com.syvinix.soundsapp.ui.common.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final Provider<BaseActivity> activityProvider;

  public LocationProviderFactory(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LocationProvider get() {
    // Each call creates a new provider, and each provider builds and connects its own
    // GoogleApiClient.
    return new LocationProvider(activityProvider.get());
  }

  public static LocationProviderFactory create(Provider<BaseActivity> activityProvider) {
    return new LocationProviderFactory(activityProvider);
  }
}
