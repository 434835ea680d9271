/*
 * Dagger factory that builds FeedPopulator by plain construction followed by field injection,
 * because bannerPrefs is a field rather than a constructor argument. Each call creates a fresh
 * populator and asks the BannerPrefs provider again.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FeedPopulator with its no-argument constructor on each call. It then sets
 * bannerPrefs through FeedPopulatorMembersInjector, so the field is filled before the instance is returned.
 */
public final class FeedPopulatorFactory implements Factory<FeedPopulator> {
  private final Provider<BannerPrefs> bannerPrefsProvider;

  @Override
  public FeedPopulator get() {
    return provide();
  }

  public FeedPopulatorFactory(Provider<BannerPrefs> bannerPrefsProvider) {
    this.bannerPrefsProvider = bannerPrefsProvider;
  }

  public FeedPopulator provide() {
    FeedPopulator instance = new FeedPopulator();
    FeedPopulatorMembersInjector.setBannerPrefs(instance, bannerPrefsProvider.get());
    return instance;
  }

  public static FeedPopulatorFactory create(Provider<BannerPrefs> bannerPrefsProvider) {
    return new FeedPopulatorFactory(bannerPrefsProvider);
  }
}
