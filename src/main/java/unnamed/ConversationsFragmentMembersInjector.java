/*
 * Injects eleven dependencies into a ConversationsFragment. injectMembers accepts any Object,
 * casts it, and hands it to injectFields, which pulls one value from each provider in field order
 * and writes it through a dedicated public static setter. Every setter is a plain field assignment
 * with no checks, so the fragment receives whatever its providers return, null included. Several
 * setters write a field whose name differs from the setter's; for example, injectAppConfig writes
 * authenticationPrefs. Read the parameter type, not the name, to find which field a setter sets.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.messenger.ConversationsFragment;
import com.syvinix.soundsapp.ui.messenger.adapter.ConversationAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<ConversationAdapter> conversationAdapterProvider;
  private Provider<UserListAdapter> conversationBinderProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<HomeContext> homeContextProvider;
  private Provider<FirebaseClient> dialogControllerProvider;
  private Provider<ProfilePrefs> navigationRouterProvider;
  private Provider<OnboardingPrefs> viewModelFactoryProvider;

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException here means the injector was handed a different type.
    injectFields((ConversationsFragment) instance);
  }

  /**
   * Eleven provider reads happen on each call; if one get() throws, no later setter runs and those
   * fields keep their previous values.
   */
  public void injectFields(ConversationsFragment conversationsFragment) {
    injectSessionManager(conversationsFragment, sessionManagerProvider.get());
    injectAnalyticsTracker(conversationsFragment, analyticsTrackerProvider.get());
    injectMessengerClient(conversationsFragment, messengerClientProvider.get());
    injectConversationAdapter(conversationsFragment, conversationAdapterProvider.get());
    injectConversationBinder(conversationsFragment, conversationBinderProvider.get());
    injectAppConfig(conversationsFragment, appConfigProvider.get());
    injectAccountManager(conversationsFragment, accountManagerProvider.get());
    injectHomeContext(conversationsFragment, homeContextProvider.get());
    injectDialogController(conversationsFragment, dialogControllerProvider.get());
    injectNavigationRouter(conversationsFragment, navigationRouterProvider.get());
    injectViewModelFactory(conversationsFragment, viewModelFactoryProvider.get());
  }

  public static void injectSessionManager(
      ConversationsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalyticsTracker(
      ConversationsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMessengerClient(
      ConversationsFragment instance, MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  public static void injectConversationAdapter(
      ConversationsFragment instance, ConversationAdapter conversationAdapter) {
    instance.conversationAdapter = conversationAdapter;
  }

  /**
   * The UserListAdapter goes to activeUsersAdapter, which is separate from the ConversationAdapter
   * set above.
   */
  public static void injectConversationBinder(
      ConversationsFragment instance, UserListAdapter activeUsersAdapter) {
    instance.activeUsersAdapter = activeUsersAdapter;
  }

  public static void injectAppConfig(
      ConversationsFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Stores the EventTracker in the statisticsClient field.
   */
  public static void injectAccountManager(
      ConversationsFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectHomeContext(
      ConversationsFragment instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  /**
   * The FirebaseClient from dialogControllerProvider is stored in firebaseClient.
   */
  public static void injectDialogController(
      ConversationsFragment instance, FirebaseClient firebaseClient) {
    instance.firebaseClient = firebaseClient;
  }

  /**
   * The ProfilePrefs from navigationRouterProvider is stored in profilePrefs.
   */
  public static void injectNavigationRouter(
      ConversationsFragment instance, ProfilePrefs profilePrefs) {
    instance.profilePrefs = profilePrefs;
  }

  /**
   * The OnboardingPrefs from viewModelFactoryProvider lands in onboardingPrefs and is the last
   * field written.
   */
  public static void injectViewModelFactory(
      ConversationsFragment instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }
}
