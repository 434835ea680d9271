package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for FeedPopulator. The constructor assigns bannerPrefsProvider, which
 * injectFields reads; the static setter does not need it.
 */
public final class FeedPopulatorMembersInjector implements MembersInjector<FeedPopulator> {
  private Provider<BannerPrefs> bannerPrefsProvider;

  public FeedPopulatorMembersInjector(Provider<BannerPrefs> bannerPrefsProvider) {
    this.bannerPrefsProvider = bannerPrefsProvider;
  }

  @Override
  public void injectMembers(FeedPopulator instance) {
    injectFields(instance);
  }

  public void injectFields(FeedPopulator instance) {
    setBannerPrefs(instance, bannerPrefsProvider.get());
  }

  public static void setBannerPrefs(FeedPopulator instance, BannerPrefs bannerPrefs) {
    instance.bannerPrefs = bannerPrefs;
  }
}
