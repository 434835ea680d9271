/*
 * Injects six dependencies into a GroupChatCreationFragment. The constructor keeps the six
 * providers, and each injectFields call reads all of them. The EventTracker and Navigator go to
 * FragmentInjectionHelper.injectMembers along with the fragment, and this class's public static
 * setters write the other four. injectMembers is the untyped entry point and casts before
 * delegating.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupChatCreationFragmentMembersInjector 
    implements MembersInjector {
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<GroupChatCreationAdapter> groupChatPresenterProvider;
  private Provider<ProfileStore> appConfigProvider;
  private Provider<FeatureManager> featureManagerProvider;

  /**
   * Providers are only stored here and no get() is called, so building the injector does not
   * obtain any dependency.
   */
  public GroupChatCreationFragmentMembersInjector(Provider<EventTracker> accountManagerProvider, Provider<Navigator> sessionManagerProvider, Provider<SoundsRepository> analyticsTrackerProvider, Provider<GroupChatCreationAdapter> groupChatPresenterProvider, Provider<ProfileStore> appConfigProvider, Provider<FeatureManager> featureManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.groupChatPresenterProvider = groupChatPresenterProvider;
    this.appConfigProvider = appConfigProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException here means the instance is not a GroupChatCreationFragment.
    injectFields((GroupChatCreationFragment) instance);
  }

  /**
   * If any get() throws, the setters after it do not run; the two helper calls come first, so a
   * failure there leaves all four of this class's fields untouched.
   */
  public void injectFields(
      GroupChatCreationFragment groupChatCreationFragment) {
    FragmentInjectionHelper.injectMembers(
        groupChatCreationFragment, accountManagerProvider.get());
    FragmentInjectionHelper.injectMembers(
        groupChatCreationFragment, sessionManagerProvider.get());
    injectAnalyticsTracker(groupChatCreationFragment, analyticsTrackerProvider.get());
    injectGroupChatPresenter(groupChatCreationFragment, groupChatPresenterProvider.get());
    injectAppConfig(groupChatCreationFragment, appConfigProvider.get());
    injectFeatureManager(groupChatCreationFragment, featureManagerProvider.get());
  }

  public static void injectAnalyticsTracker(
      GroupChatCreationFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * Stores the GroupChatCreationAdapter in the adapter field.
   */
  public static void injectGroupChatPresenter(
      GroupChatCreationFragment instance, GroupChatCreationAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The ProfileStore from appConfigProvider goes into authenticationPrefs.
   */
  public static void injectAppConfig(
      GroupChatCreationFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * The FeatureManager is written to featureManager as given, null included.
   */
  public static void injectFeatureManager(
      GroupChatCreationFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
