/*
 * Fills an OnboardingGroupChatInviteActivity from twelve providers. injectMembers casts the
 * untyped instance, and injectFields reads each provider once, in declaration order. Eight values
 * go with the activity to ActivityInjectionHelper.injectMembers, and the remaining four are
 * written by the static setters below.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingGroupChatInviteActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnboardingGroupChatInviteActivity, including a GroupChatCreationAdapter and a FeatureManager on
 * top of the shared base-activity dependencies.
 */
public final class OnboardingGroupChatInviteActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<GroupChatCreationAdapter> groupChatAdapterProvider;
  /**
   * Read after the adapter provider; a failure here leaves profileStore unset.
   */
  private Provider<FeatureManager> featureManagerProvider;
  private Provider<ProfileStore> profileStoreProvider;

  /**
   * An instance of another type throws ClassCastException before any provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingGroupChatInviteActivity) instance);
  }

  /**
   * Calling it again asks every provider anew and overwrites the fields; when a get throws, the
   * fields after it are left unchanged.
   */
  public void injectFields(OnboardingGroupChatInviteActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    // The four screen-specific fields are set directly from here on, starting with
    // soundsRepository.
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    // The provider type is GroupChatCreationAdapter, but the activity field is named groupChatAdapter.
    injectGroupChatAdapter(instance, groupChatAdapterProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
  }

  /**
   * Each setter stores its argument unchanged, null included; the activity is in another package,
   * so the target fields must be public.
   */
  public static void injectSoundsRepository(OnboardingGroupChatInviteActivity instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }

  /**
   * Being public static, it can set this one field with no providers at all.
   */
  public static void injectGroupChatAdapter(OnboardingGroupChatInviteActivity instance,
      GroupChatCreationAdapter groupChatAdapter) {
    instance.groupChatAdapter = groupChatAdapter;
  }

  public static void injectFeatureManager(OnboardingGroupChatInviteActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  /**
   * ProfileStore is set last, so it is the first field missed when an earlier provider fails.
   */
  public static void injectProfileStore(OnboardingGroupChatInviteActivity instance,
      ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }
}
