/*
 * Fills a HomeActivity from twenty providers, one per dependency type. injectMembers first hands
 * the eight shared values to ActivityInjectionHelper, in the same order as the other activity
 * injectors here. It then writes each of HomeActivity's own fields from one provider. The static
 * methods set one own field each and leave the shared ones alone. Nothing in injectMembers reads a
 * field back, so the only order it keeps is shared values before own fields.
 */
package unnamed;

import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of HomeActivity: the eight shared activity fields through
 * ActivityInjectionHelper, then twelve of its own. The provider names often do not match the field
 * types. For example, appLaunchPrefsProvider gives LaunchPrefs and onboardingPrefsProvider gives
 * OnboardingPrefs. Trace by type.
 */
public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  /**
   * Each provider is read once per injectMembers call, so the activity gets whatever instance the
   * provider returns at that moment; scoping belongs to the provider, not to this class.
   */
  private Provider<HomeContext> homeContextProvider;
  private Provider<LaunchPrefs> appLaunchPrefsProvider;
  private Provider<OnboardingPrefs> onboardingPrefsProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  /**
   * Supplies the ProfileStore for authenticationPrefs; the name suggests a Navigator, but the type
   * argument is what counts.
   */
  private Provider<ProfileStore> navigatorProvider;
  private Provider<SoundsRepository> soundsClientProvider;
  private Provider<MusicInfoPrefs> musicInfoPrefsProvider;
  private Provider<PlaylistPrefs> playlistPrefsProvider;
  private Provider<ReviewDialogPrefs> reviewPrefsProvider;
  private Provider<AudioPlayer> audioPlayerProvider;
  /**
   * Supplies the BadgeCountUpdater that ends up in desktopBadgeHelper.
   */
  private Provider<BadgeCountUpdater> desktopBadgeHelperProvider;
  private Provider<UploadPictureClient> uploadPictureClientProvider;
  /**
   * Supplies the SpotifyAuthManager that goes to ActivityInjectionHelper, as apiClientProvider's
   * FacebookAuth and databaseHelperProvider's InstallTracker do.
   */
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;
  /**
   * Declared last, but injectMembers reads it before desktopBadgeHelperProvider.
   */
  private Provider<ProfilePrefs> profilePrefsProvider;

  /**
   * All twenty type arguments differ, so swapping two arguments is a compile error rather than a
   * silent miswiring.
   */
  public HomeActivityInjector(Provider<HomeContext> homeContextProvider, Provider<LaunchPrefs> appLaunchPrefsProvider, Provider<OnboardingPrefs> onboardingPrefsProvider, Provider<Navigator> sessionProvider, Provider<InstallTracker> databaseHelperProvider, Provider<AuthTokenManager> analyticsProvider, Provider<ProfileStore> navigatorProvider, Provider<SoundsRepository> soundsClientProvider, Provider<MusicInfoPrefs> musicInfoPrefsProvider, Provider<PlaylistPrefs> playlistPrefsProvider, Provider<ReviewDialogPrefs> reviewPrefsProvider, Provider<AudioPlayer> audioPlayerProvider, Provider<BadgeCountUpdater> desktopBadgeHelperProvider, Provider<UploadPictureClient> uploadPictureClientProvider, Provider<SpotifyAuthManager> loggerProvider, Provider<FacebookAuth> apiClientProvider, Provider<BillingClient> billingClientProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider, Provider<ProfilePrefs> profilePrefsProvider) {
    this.homeContextProvider = homeContextProvider;
    this.appLaunchPrefsProvider = appLaunchPrefsProvider;
    this.onboardingPrefsProvider = onboardingPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.soundsClientProvider = soundsClientProvider;
    this.musicInfoPrefsProvider = musicInfoPrefsProvider;
    this.playlistPrefsProvider = playlistPrefsProvider;
    this.reviewPrefsProvider = reviewPrefsProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.desktopBadgeHelperProvider = desktopBadgeHelperProvider;
    this.uploadPictureClientProvider = uploadPictureClientProvider;
    this.loggerProvider = loggerProvider;
    this.apiClientProvider = apiClientProvider;
    this.billingClientProvider = billingClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.profilePrefsProvider = profilePrefsProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The eight values passed here are Navigator, EventTracker, SoundsPrefs, BillingClient,
    // InstallTracker, SpotifyAuthManager, FacebookAuth and AuthTokenManager, in that order.
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    // From here on, each own field is written directly from its provider.
    instance.homeContext = homeContextProvider.get();
    instance.appLaunchPrefs = appLaunchPrefsProvider.get();
    instance.onboardingPrefs = onboardingPrefsProvider.get();
    // authenticationPrefs receives the ProfileStore from navigatorProvider, not a Navigator; the
    // Navigator went to ActivityInjectionHelper above.
    instance.authenticationPrefs = navigatorProvider.get();
    instance.soundsClient = soundsClientProvider.get();
    // musicInfoPrefs is MusicInfoPrefs, and reviewPrefs is ReviewDialogPrefs.
    instance.musicInfoPrefs = musicInfoPrefsProvider.get();
    instance.playlistPrefs = playlistPrefsProvider.get();
    // reviewPrefs draws from reviewPrefsProvider, while the dialog fragment injectors here call
    // their provider of the same ReviewDialogPrefs type ratingPrompterProvider.
    instance.reviewPrefs = reviewPrefsProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    // profilePrefs takes ProfilePrefs and desktopBadgeHelper takes BadgeCountUpdater, in that order. Neither
    // depends on the other.
    instance.profilePrefs = profilePrefsProvider.get();
    instance.desktopBadgeHelper = desktopBadgeHelperProvider.get();
    // uploadPictureClient is written last; nothing here depends on that position.
    instance.uploadPictureClient = uploadPictureClientProvider.get();
  }

  /**
   * Each static method below writes one own field and nothing else, so the shared fields stay as
   * they were.
   */
  public static void injectHomeContext(
      HomeActivity instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  public static void injectAppLaunchPrefs(
      HomeActivity instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }

  public static void injectOnboardingPrefs(
      HomeActivity instance, OnboardingPrefs onboardingPrefs) {
    instance.onboardingPrefs = onboardingPrefs;
  }

  /**
   * The name says navigator, but this sets authenticationPrefs with a ProfileStore.
   */
  public static void injectNavigator(
      HomeActivity instance, ProfileStore navigator) {
    instance.authenticationPrefs = navigator;
  }

  public static void injectSoundsClient(
      HomeActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectMusicInfoPrefs(
      HomeActivity instance, MusicInfoPrefs musicInfoPrefs) {
    instance.musicInfoPrefs = musicInfoPrefs;
  }

  public static void injectPlaylistPrefs(
      HomeActivity instance, PlaylistPrefs playlistPrefs) {
    instance.playlistPrefs = playlistPrefs;
  }

  public static void injectReviewPrefs(
      HomeActivity instance, ReviewDialogPrefs reviewPrefs) {
    instance.reviewPrefs = reviewPrefs;
  }

  public static void injectAudioPlayer(
      HomeActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectProfilePrefs(
      HomeActivity instance, ProfilePrefs profilePrefs) {
    instance.profilePrefs = profilePrefs;
  }

  /**
   * Sets desktopBadgeHelper, which holds a BadgeCountUpdater despite its name.
   */
  public static void injectDesktopBadgeHelper(
      HomeActivity instance, BadgeCountUpdater desktopBadgeHelper) {
    instance.desktopBadgeHelper = desktopBadgeHelper;
  }

  public static void injectUploadPictureClient(
      HomeActivity instance, UploadPictureClient uploadPictureClient) {
    instance.uploadPictureClient = uploadPictureClient;
  }
}
