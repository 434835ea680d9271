/*
 * Dagger factory that builds a new SoundsPlayer on each get() from the preferences, the sounds
 * repository and the feature manager, each taken from its provider at that call.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundsPlayerFactory implements Factory<SoundsPlayer> {
  private final Provider<SoundsPrefs> configProvider;

  private final Provider<SoundsRepository> sourceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SoundsPlayerFactory(Provider<SoundsPrefs> configProvider,
      Provider<SoundsRepository> sourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public SoundsPlayer get() {
    // The argument order matches the SoundsPlayer constructor: preferences, repository, feature
    // manager.
    return new SoundsPlayer(
        configProvider.get(), sourceProvider.get(), featureManagerProvider.get());
  }

  /**
   * Stores the three providers without calling them.
   */
  public static SoundsPlayerFactory create(Provider<SoundsPrefs> configProvider,
      Provider<SoundsRepository> sourceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SoundsPlayerFactory(configProvider, sourceProvider, featureManagerProvider);
  }
}
