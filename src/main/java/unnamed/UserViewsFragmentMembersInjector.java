/*
 * Fills seven fields of a UserViewsFragment from providers passed to the constructor.
 * injectMembers forwards to injectFragment, which reads each provider once per call, in
 * constructor order, and stores the value through a public static setter. Field names mostly
 * follow their types, while several setter names (setUserInfo, setAccount, setSessionUser, setBus)
 * do not.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.views.UserViewsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserViewsFragmentMembersInjector implements MembersInjector<UserViewsFragment> {
  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<ViewsPresenter> viewsPresenterProvider;

  private Provider<FeatureManager> featureManagerProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  /**
   * Each provider is kept as given with no null check; a null one fails with a
   * NullPointerException only when injectFragment calls it.
   */
  public UserViewsFragmentMembersInjector(Provider<SoundsRepository> soundsRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<ProfileStore> profileStoreProvider, Provider<EventTracker> eventTrackerProvider, Provider<ViewsPresenter> viewsPresenterProvider, Provider<FeatureManager> featureManagerProvider, Provider<SoundsPrefs> soundsPrefsProvider) {
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.viewsPresenterProvider = viewsPresenterProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
  }

  @Override
  public void injectMembers(UserViewsFragment instance) {
    injectFragment(instance);
  }

  /**
   * Every call asks each provider again, so the provider decides whether the fragment shares an
   * object or gets a new one. A get that throws leaves the fields set before it assigned and skips
   * the rest.
   */
  public void injectFragment(UserViewsFragment instance) {
    setUserInfo(instance, soundsRepositoryProvider.get());
    setAccount(instance, navigatorProvider.get());
    setSessionUser(instance, profileStoreProvider.get());
    setBus(instance, eventTrackerProvider.get());
    setViewsPresenter(instance, viewsPresenterProvider.get());
    setFeatureManager(instance, featureManagerProvider.get());
    setPreferences(instance, soundsPrefsProvider.get());
  }

  public static void setUserInfo(UserViewsFragment instance, SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  public static void setAccount(UserViewsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setSessionUser(UserViewsFragment instance, ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void setBus(UserViewsFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void setViewsPresenter(UserViewsFragment instance, ViewsPresenter viewsPresenter) {
    instance.viewsPresenter = viewsPresenter;
  }

  public static void setFeatureManager(UserViewsFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * Stores the SoundsPrefs value in generalPrefs, the one field here not named after its type.
   */
  public static void setPreferences(UserViewsFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

}
