/*
 * Injects seven dependencies into an OnboardingFollowUsersFragment. The constructor keeps seven
 * providers, and injectFields reads each one per injection and passes the value to a public static
 * setter that assigns one field. The first five setters match
 * OnboardingFollowAllFragmentMembersInjector's first five in name and target field. The last two
 * set contactRepository and phonebookInviteManager. All seven provider types differ, so swapped
 * constructor arguments fail to compile.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersFragment;
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFollowUsersFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<FollowUserAdapter> followUserAdapterProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<ContactsRepository> followUserLoaderProvider;
  private Provider<PhonebookInviteManager> followUsersPresenterProvider;

  /**
   * Only stores the providers; get() is first called when injectFields runs.
   */
  public OnboardingFollowUsersFragmentMembersInjector(Provider<Navigator> sessionManagerProvider, Provider<ProfileStore> appConfigProvider, Provider<FollowUserAdapter> followUserAdapterProvider, Provider<SoundsRepository> analyticsTrackerProvider, Provider<EventTracker> accountManagerProvider, Provider<ContactsRepository> followUserLoaderProvider, Provider<PhonebookInviteManager> followUsersPresenterProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.appConfigProvider = appConfigProvider;
    this.followUserAdapterProvider = followUserAdapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.followUserLoaderProvider = followUserLoaderProvider;
    this.followUsersPresenterProvider = followUsersPresenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException is thrown for any object that is not an OnboardingFollowUsersFragment,
    // before any provider is read.
    injectFields((OnboardingFollowUsersFragment) instance);
  }

  /**
   * If a get() throws midway, the later setters are skipped; phonebookInviteManager is set last,
   * so any earlier failure leaves it untouched.
   */
  public void injectFields(
      OnboardingFollowUsersFragment onboardingFollowUsersFragment) {
    injectSessionManager(onboardingFollowUsersFragment, sessionManagerProvider.get());
    injectAppConfig(onboardingFollowUsersFragment, appConfigProvider.get());
    injectFollowUserAdapter(onboardingFollowUsersFragment, followUserAdapterProvider.get());
    injectAnalyticsTracker(onboardingFollowUsersFragment, analyticsTrackerProvider.get());
    injectAccountManager(onboardingFollowUsersFragment, accountManagerProvider.get());
    injectFollowUserLoader(onboardingFollowUsersFragment, followUserLoaderProvider.get());
    injectFollowUsersPresenter(onboardingFollowUsersFragment, followUsersPresenterProvider.get());
  }

  public static void injectSessionManager(
      OnboardingFollowUsersFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The ProfileStore from appConfigProvider is written into authenticationPrefs.
   */
  public static void injectAppConfig(
      OnboardingFollowUsersFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectFollowUserAdapter(
      OnboardingFollowUsersFragment instance, FollowUserAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAnalyticsTracker(
      OnboardingFollowUsersFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The EventTracker from accountManagerProvider goes into statisticsClient.
   */
  public static void injectAccountManager(
      OnboardingFollowUsersFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * The ContactsRepository from followUserLoaderProvider is stored in contactRepository.
   */
  public static void injectFollowUserLoader(
      OnboardingFollowUsersFragment instance, ContactsRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  /**
   * Stores the PhonebookInviteManager in phonebookInviteManager.
   */
  public static void injectFollowUsersPresenter(
      OnboardingFollowUsersFragment instance, PhonebookInviteManager phonebookInviteManager) {
    instance.phonebookInviteManager = phonebookInviteManager;
  }
}
