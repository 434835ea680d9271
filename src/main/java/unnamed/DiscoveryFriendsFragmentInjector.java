/*
 * Dagger members injector that sets four fields of a DiscoveryFriendsFragment: navigator, home
 * context, feature manager and profile prefs. The constructor stores one provider per dependency.
 * injectMembers casts the untyped instance, and injectFragment reads each provider once and hands
 * the value to a matching static setter. The static setters write the fields directly and need no
 * injector instance, so they can also be called on their own.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.discovery.friends.DiscoveryFriendsFragment;
import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFriendsFragmentInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<HomeContext> homeContextProvider;
  private Provider<FeatureManager> featureManagerProvider;
  private Provider<ProfilePrefs> profilePrefsProvider;

  public DiscoveryFriendsFragmentInjector(Provider<Navigator> navigatorProvider, Provider<HomeContext> homeContextProvider, Provider<FeatureManager> featureManagerProvider, Provider<ProfilePrefs> profilePrefsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.homeContextProvider = homeContextProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.profilePrefsProvider = profilePrefsProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a DiscoveryFriendsFragment.
    injectFragment((DiscoveryFriendsFragment) instance);
  }

  /**
   * Values are obtained at injection time, not at construction, in the order navigator, home
   * context, feature manager, profile prefs. Each provider is queried once per call.
   */
  public void injectFragment(DiscoveryFriendsFragment fragment) {
    setNavigator(fragment, navigatorProvider.get());
    setHomeContext(fragment, homeContextProvider.get());
    setFeatureManager(fragment, featureManagerProvider.get());
    setProfilePrefs(fragment, profilePrefsProvider.get());
  }

  public static void setNavigator(DiscoveryFriendsFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setHomeContext(DiscoveryFriendsFragment fragment, HomeContext homeContext) {
    fragment.homeContext = homeContext;
  }

  public static void setFeatureManager(DiscoveryFriendsFragment fragment, FeatureManager featureManager) {
    fragment.featureManager = featureManager;
  }

  public static void setProfilePrefs(DiscoveryFriendsFragment fragment, ProfilePrefs profilePrefs) {
    fragment.profilePrefs = profilePrefs;
  }
}
