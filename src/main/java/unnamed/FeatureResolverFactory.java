package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureResolverFactory implements Factory<FeatureResolver> {
  private final Provider<AppContext> appContextProvider;
  private final Provider<SoundsPrefs> generalPrefsProvider;
  private final Provider<ProfileStore> authenticationPrefsProvider;

  public FeatureResolverFactory(Provider<AppContext> appContextProvider, Provider<SoundsPrefs> generalPrefsProvider, Provider<ProfileStore> authenticationPrefsProvider) {
    this.appContextProvider = appContextProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.authenticationPrefsProvider = authenticationPrefsProvider;
  }

  @Override
  public FeatureResolver get() {
    // Each get() builds a new FeatureResolver. The three providers are asked in this order, and no
    // instance is kept.
    return new FeatureResolver(appContextProvider.get(), generalPrefsProvider.get(), authenticationPrefsProvider.get());
  }

  /**
   * This is the same as the constructor.
   */
  public static FeatureResolverFactory create(Provider<AppContext> appContextProvider, Provider<SoundsPrefs> generalPrefsProvider, Provider<ProfileStore> authenticationPrefsProvider) {
    return new FeatureResolverFactory(appContextProvider, generalPrefsProvider, authenticationPrefsProvider);
  }
}
