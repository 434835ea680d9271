/*
 * Fills a UserGalleryActivity from thirteen providers. injectMembers hands eight values to
 * ActivityInjectionHelper for the shared activity fields, in the same order as the other activity
 * injectors here. It then writes five own fields: galleryManager, uploadPictureClient,
 * authenticationPrefs, soundsClient and homeContext. Each static method writes one of those five
 * and leaves the shared fields alone.
 */
package unnamed;

import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity;
import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryActivityInjector implements MembersInjector<UserGalleryActivity> {
  /**
   * Supplies the ProfilePictureChooser for galleryManager.
   */
  private Provider<ProfilePictureChooser> galleryManagerProvider;
  private Provider<Navigator> sessionProvider;
  private Provider<SoundsRepository> soundsClientProvider;
  private Provider<InstallTracker> databaseHelperProvider;
  private Provider<AuthTokenManager> analyticsProvider;
  private Provider<UploadPictureClient> uploadPictureClientProvider;
  private Provider<SpotifyAuthManager> loggerProvider;
  private Provider<FacebookAuth> apiClientProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<EventTracker> eventBusProvider;
  private Provider<SoundsPrefs> settingsProvider;
  /**
   * Declared last together with authenticationPrefsProvider; both feed own fields, not the shared
   * step.
   */
  private Provider<HomeContext> homeContextProvider;
  private Provider<ProfileStore> authenticationPrefsProvider;

  /**
   * The thirteen type arguments differ, so swapped arguments fail to compile; shared and own
   * providers are interleaved in the parameter list, so follow the types.
   */
  public UserGalleryActivityInjector(Provider<ProfilePictureChooser> galleryManagerProvider, Provider<Navigator> sessionProvider, Provider<SoundsRepository> soundsClientProvider, Provider<InstallTracker> databaseHelperProvider, Provider<AuthTokenManager> analyticsProvider, Provider<UploadPictureClient> uploadPictureClientProvider, Provider<SpotifyAuthManager> loggerProvider, Provider<FacebookAuth> apiClientProvider, Provider<BillingClient> billingClientProvider, Provider<EventTracker> eventBusProvider, Provider<SoundsPrefs> settingsProvider, Provider<HomeContext> homeContextProvider, Provider<ProfileStore> authenticationPrefsProvider) {
    this.galleryManagerProvider = galleryManagerProvider;
    this.sessionProvider = sessionProvider;
    this.soundsClientProvider = soundsClientProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.uploadPictureClientProvider = uploadPictureClientProvider;
    this.loggerProvider = loggerProvider;
    this.apiClientProvider = apiClientProvider;
    this.billingClientProvider = billingClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.settingsProvider = settingsProvider;
    this.homeContextProvider = homeContextProvider;
    this.authenticationPrefsProvider = authenticationPrefsProvider;
  }

  @Override
  public void injectMembers(UserGalleryActivity instance) {
    // The eight values go in as Navigator, EventTracker, SoundsPrefs, BillingClient,
    // InstallTracker, SpotifyAuthManager, FacebookAuth and AuthTokenManager.
    ActivityInjectionHelper.injectMembers(instance, sessionProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventBusProvider.get());
    ActivityInjectionHelper.injectMembers(instance, settingsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, databaseHelperProvider.get());
    ActivityInjectionHelper.injectMembers(instance, loggerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, apiClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, analyticsProvider.get());
    // galleryManager holds a ProfilePictureChooser. The field name does not tell its type.
    instance.galleryManager = galleryManagerProvider.get();
    // uploadPictureClient and homeContext are the two own fields whose types are imported; the
    // other three come from this package.
    instance.uploadPictureClient = uploadPictureClientProvider.get();
    // authenticationPrefs holds a ProfileStore, and soundsClient holds a SoundsRepository.
    instance.authenticationPrefs = authenticationPrefsProvider.get();
    instance.soundsClient = soundsClientProvider.get();
    // homeContext is written last; none of the own writes reads another field.
    instance.homeContext = homeContextProvider.get();
  }

  /**
   * Takes a ProfilePictureChooser, the type behind the galleryManager name.
   */
  public static void injectGalleryManager(
      UserGalleryActivity instance, ProfilePictureChooser galleryManager) {
    instance.galleryManager = galleryManager;
  }

  public static void injectUploadPictureClient(
      UserGalleryActivity instance, UploadPictureClient uploadPictureClient) {
    instance.uploadPictureClient = uploadPictureClient;
  }

  public static void injectAuthenticationPrefs(
      UserGalleryActivity instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Sets soundsClient with a SoundsRepository.
   */
  public static void injectSoundsClient(
      UserGalleryActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * Sets homeContext; this activity holds a HomeContext as HomeActivity does, each from its own
   * injector's provider.
   */
  public static void injectHomeContext(
      UserGalleryActivity instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }
}
