/*
 * Fills a PopularMoodsFragment's navigator, adapter, sounds repository and profile-store fields
 * from Dagger providers. The constructor stores the providers in parameter order. injectFragment
 * calls get() on each provider and passes the value to a static setter that writes one field.
 */
package unnamed;

import com.syvinix.soundsapp.ui.explore.fragments.PopularMoodsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills four fields. The ProfileStore ends up in authenticationPrefs.
 */
public final class PopularMoodsFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<PopularMoodsAdapter> moodRepository;
  private Provider<SoundsRepository> userSession;
  private Provider<ProfileStore> searchNavigator;

  /**
   * Each parameter type is distinct, so passing providers out of order fails to compile.
   */
  public PopularMoodsFragmentInjector(Provider<Navigator> appStore, Provider<PopularMoodsAdapter> moodRepository, Provider<SoundsRepository> userSession, Provider<ProfileStore> searchNavigator) {
    this.appStore = appStore;
    this.moodRepository = moodRepository;
    this.userSession = userSession;
    this.searchNavigator = searchNavigator;
  }

  /**
   * Throws ClassCastException for any other type.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((PopularMoodsFragment) instance);
  }

  /**
   * get() runs once per provider per call, so injecting twice replaces every field with new
   * provider output.
   */
  public void injectFragment(PopularMoodsFragment popularMoodsFragment) {
    setAppStore(popularMoodsFragment, appStore.get());
    setMoodRepository(popularMoodsFragment, moodRepository.get());
    setUserSession(popularMoodsFragment, userSession.get());
    setSearchNavigator(popularMoodsFragment, searchNavigator.get());
  }

  /**
   * appStore supplies the Navigator stored in navigator.
   */
  public static void setAppStore(PopularMoodsFragment popularMoodsFragment, Navigator navigator) {
    popularMoodsFragment.navigator = navigator;
  }

  /**
   * moodRepository supplies the PopularMoodsAdapter stored in adapter.
   */
  public static void setMoodRepository(PopularMoodsFragment popularMoodsFragment, PopularMoodsAdapter adapter) {
    popularMoodsFragment.adapter = adapter;
  }

  /**
   * userSession supplies the SoundsRepository stored in soundsClient.
   */
  public static void setUserSession(PopularMoodsFragment popularMoodsFragment, SoundsRepository soundsClient) {
    popularMoodsFragment.soundsClient = soundsClient;
  }

  /**
   * The parameter is named searchNavigator, but the value is written to authenticationPrefs.
   */
  public static void setSearchNavigator(PopularMoodsFragment popularMoodsFragment, ProfileStore searchNavigator) {
    popularMoodsFragment.authenticationPrefs = searchNavigator;
  }

}
