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
 * types. For example, contactsSyncProvider gives LaunchPrefs and localeProvider gives
 * OnboardingPrefs. Trace by type.
 */
public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  private Provider<HomeContext> homeContextProvider;
  private Provider<LaunchPrefs> contactsSyncProvider;
  private Provider<OnboardingPrefs> localeProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<ProfileStore> navigatorProvider;
  private Provider<SoundsRepository> preferencesProvider;
  private Provider<MusicInfoPrefs> updaterProvider;
  private Provider<PlaylistPrefs> playlistPrefsProvider;
  private Provider<ReviewDialogPrefs> ratingPrompterProvider;
  private Provider<AudioPlayer> audioPlayerProvider;
  private Provider<BadgeCountUpdater> playbackProvider;
  private Provider<UploadPictureClient> uploadPictureClientProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;
  private Provider<ProfilePrefs> shareManagerProvider;

  @Override
  public void injectMembers(HomeActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    // The order of these own-field assignments has no dependency between them. Each is a separate
    // provider get.
    instance.homeContext = homeContextProvider.get();
    instance.contactsSync = contactsSyncProvider.get();
    instance.locale = localeProvider.get();
    instance.authenticationPrefs = navigatorProvider.get();
    instance.preferences = preferencesProvider.get();
    // updater is MusicInfoPrefs, and ratingPrompter is ReviewDialogPrefs.
    instance.updater = updaterProvider.get();
    instance.playlistPrefs = playlistPrefsProvider.get();
    instance.ratingPrompter = ratingPrompterProvider.get();
    instance.audioPlayer = audioPlayerProvider.get();
    // shareManager takes ProfilePrefs and playback takes BadgeCountUpdater, in that order. Neither
    // depends on the other.
    instance.shareManager = shareManagerProvider.get();
    instance.playback = playbackProvider.get();
    instance.uploadPictureClient = uploadPictureClientProvider.get();
  }

  public static void injectHomeContext(
      HomeActivity instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  public static void injectContactsSync(
      HomeActivity instance, LaunchPrefs contactsSync) {
    instance.contactsSync = contactsSync;
  }

  public static void injectLocale(
      HomeActivity instance, OnboardingPrefs locale) {
    instance.locale = locale;
  }

  public static void injectNavigator(
      HomeActivity instance, ProfileStore navigator) {
    instance.authenticationPrefs = navigator;
  }

  public static void injectPreferences(
      HomeActivity instance, SoundsRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectUpdater(
      HomeActivity instance, MusicInfoPrefs updater) {
    instance.updater = updater;
  }

  public static void injectPlaylistPrefs(
      HomeActivity instance, PlaylistPrefs playlistPrefs) {
    instance.playlistPrefs = playlistPrefs;
  }

  public static void injectRatingPrompter(
      HomeActivity instance, ReviewDialogPrefs ratingPrompter) {
    instance.ratingPrompter = ratingPrompter;
  }

  public static void injectAudioPlayer(
      HomeActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectShareManager(
      HomeActivity instance, ProfilePrefs shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectPlayback(
      HomeActivity instance, BadgeCountUpdater playback) {
    instance.playback = playback;
  }

  public static void injectUploadPictureClient(
      HomeActivity instance, UploadPictureClient uploadPictureClient) {
    instance.uploadPictureClient = uploadPictureClient;
  }
}
