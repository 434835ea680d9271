/*
 * Writes the six fields of a NavigationFragment, each from one provider that is read once per
 * injectMembers call, and offers one static setter per field. Provider and setter names differ
 * from the fields they fill, so trace by type.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.home.NavigationFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragmentInjector implements MembersInjector<NavigationFragment> {
  private Provider<HomeContext> homeContextProvider;
  private Provider<SoundsRepository> preferencesProvider;
  private Provider<ProfileStore> navigatorProvider;
  private Provider<FeatureManager> featureManagerProvider;
  private Provider<HomeAdapter> navigationStateProvider;
  private Provider<Navigator> sessionProvider;

  @Override
  public void injectMembers(NavigationFragment instance) {
    // navigator takes the Navigator from sessionProvider, and authenticationPrefs below takes the
    // ProfileStore from navigatorProvider.
    instance.navigator = sessionProvider.get();
    instance.homeContext = homeContextProvider.get();
    instance.soundsClient = preferencesProvider.get();
    instance.authenticationPrefs = navigatorProvider.get();
    instance.featureManager = featureManagerProvider.get();
    // navigationAdapter holds the HomeAdapter from navigationStateProvider.
    instance.navigationAdapter = navigationStateProvider.get();
  }

  public static void injectHomeContext(
      NavigationFragment instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  /**
   * The name says preferences, but this sets soundsClient with a SoundsRepository.
   */
  public static void injectPreferences(
      NavigationFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The name says navigator, but this sets authenticationPrefs.
   */
  public static void injectNavigator(
      NavigationFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectFeatureManager(
      NavigationFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectNavigationState(
      NavigationFragment instance, HomeAdapter navigationAdapter) {
    instance.navigationAdapter = navigationAdapter;
  }

  /**
   * The name says session, but this sets navigator.
   */
  public static void injectSession(
      NavigationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
