/*
 * Fills seventeen fields of a UserProfileFragment from providers passed to the constructor.
 * injectMembers forwards to injectFragment, which reads each provider once per call in constructor
 * order and hands each value to a public static setter that writes one field. Many setter names do
 * not match the field or type they handle, so the parameter type, not the name, shows what each
 * setter stores.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragmentMembersInjector implements MembersInjector<UserProfileFragment> {
  private Provider<Picasso> picassoProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<HomeContext> homeContextProvider;

  private Provider<FeatureManager> featureManagerProvider;

  /**
   * Its value ends up in the fragment's adapter field through setProfileView.
   */
  private Provider<MultiTypeAdapter> profileViewProvider;

  private Provider<UserProfileAdapterListener> profileAdapterListenerProvider;

  /**
   * Supplies the fragment's profilePrefs through setNavigator.
   */
  private Provider<ProfilePrefs> profilePrefsProvider;

  private Provider<FirebaseClient> firebaseClientProvider;

  private Provider<ProfileCacheManager> profileCacheManagerProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<FacebookAuth> facebookAuthProvider;

  private Provider<UploadPictureClient> uploadPictureClientProvider;

  /**
   * Feeds trackSetResolver through setPictureClient.
   */
  private Provider<TrackSetRepository> trackSetRepositoryProvider;

  private Provider<LibraryRequirementsValidator> libraryRequirementsValidatorProvider;

  /**
   * The parameter order is the order in which injectFragment reads the providers. Every argument
   * is stored as given with no null check, so a null provider surfaces as a NullPointerException
   * only at injection.
   */
  public UserProfileFragmentMembersInjector(Provider<Picasso> picassoProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<Navigator> navigatorProvider, Provider<SoundsRepository> soundsRepositoryProvider, Provider<EventTracker> eventTrackerProvider, Provider<HomeContext> homeContextProvider, Provider<FeatureManager> featureManagerProvider, Provider<MultiTypeAdapter> profileViewProvider, Provider<UserProfileAdapterListener> profileAdapterListenerProvider, Provider<ProfilePrefs> profilePrefsProvider, Provider<FirebaseClient> firebaseClientProvider, Provider<ProfileCacheManager> profileCacheManagerProvider, Provider<ProfileStore> profileStoreProvider, Provider<FacebookAuth> facebookAuthProvider, Provider<UploadPictureClient> uploadPictureClientProvider, Provider<TrackSetRepository> trackSetRepositoryProvider, Provider<LibraryRequirementsValidator> libraryRequirementsValidatorProvider) {
    this.picassoProvider = picassoProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.navigatorProvider = navigatorProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.homeContextProvider = homeContextProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.profileViewProvider = profileViewProvider;
    this.profileAdapterListenerProvider = profileAdapterListenerProvider;
    this.profilePrefsProvider = profilePrefsProvider;
    this.firebaseClientProvider = firebaseClientProvider;
    this.profileCacheManagerProvider = profileCacheManagerProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.facebookAuthProvider = facebookAuthProvider;
    this.uploadPictureClientProvider = uploadPictureClientProvider;
    this.trackSetRepositoryProvider = trackSetRepositoryProvider;
    this.libraryRequirementsValidatorProvider = libraryRequirementsValidatorProvider;
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    injectFragment(instance);
  }

  /**
   * Every call asks all seventeen providers again, so each provider decides whether its object is
   * shared or new. If any get throws, the fields assigned before it keep their new values and the
   * rest keep their old ones.
   */
  public void injectFragment(UserProfileFragment instance) {
    setPicasso(instance, picassoProvider.get());
    setPreferences(instance, soundsPrefsProvider.get());
    // setAccount, setUserInfo and setBus write navigator, soundsClient and statisticsClient,
    // respectively.
    setAccount(instance, navigatorProvider.get());
    setUserInfo(instance, soundsRepositoryProvider.get());
    setBus(instance, eventTrackerProvider.get());
    setHomeContext(instance, homeContextProvider.get());
    setFeatureManager(instance, featureManagerProvider.get());
    // setProfileView stores the MultiTypeAdapter value in adapter.
    setProfileView(instance, profileViewProvider.get());
    setProfileListener(instance, profileAdapterListenerProvider.get());
    // setNavigator stores a ProfilePrefs in profilePrefs, not a Navigator; the Navigator goes
    // through setAccount above.
    setNavigator(instance, profilePrefsProvider.get());
    // setImageLoader takes the FirebaseClient and setProfileMapper takes the ProfileCacheManager.
    setImageLoader(instance, firebaseClientProvider.get());
    setProfileMapper(instance, profileCacheManagerProvider.get());
    // setSessionUser stores the ProfileStore in authenticationPrefs, and setSoundsClient stores
    // the FacebookAuth value in facebookClient.
    setSessionUser(instance, profileStoreProvider.get());
    setSoundsClient(instance, facebookAuthProvider.get());
    setUploadClient(instance, uploadPictureClientProvider.get());
    // setPictureClient writes trackSetResolver and setProfilePresenter writes
    // libraryRequirementsValider, the same field names ProfileFragmentMembersInjector writes on
    // ProfileFragment.
    setPictureClient(instance, trackSetRepositoryProvider.get());
    // Read last, so a failure in any earlier provider leaves this field untouched.
    setProfilePresenter(instance, libraryRequirementsValidatorProvider.get());
  }

  /**
   * Like every setter here, public and static, so a single field can be set without an injector.
   */
  public static void setPicasso(UserProfileFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setPreferences(UserProfileFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void setAccount(UserProfileFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setUserInfo(UserProfileFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void setBus(UserProfileFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void setHomeContext(UserProfileFragment instance, HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  public static void setFeatureManager(UserProfileFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void setProfileView(UserProfileFragment instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setProfileListener(UserProfileFragment instance,
      UserProfileAdapterListener profileAdapterListener) {
    instance.profileAdapterListener = profileAdapterListener;
  }

  public static void setNavigator(UserProfileFragment instance, ProfilePrefs profilePrefs) {
    instance.profilePrefs = profilePrefs;
  }

  public static void setImageLoader(UserProfileFragment instance, FirebaseClient firebaseClient) {
    instance.firebaseClient = firebaseClient;
  }

  public static void setProfileMapper(UserProfileFragment instance,
      ProfileCacheManager profileCacheManager) {
    instance.profileCacheManager = profileCacheManager;
  }

  public static void setSessionUser(UserProfileFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void setSoundsClient(UserProfileFragment instance, FacebookAuth facebookClient) {
    instance.facebookClient = facebookClient;
  }

  public static void setUploadClient(UserProfileFragment instance,
      UploadPictureClient uploadPictureClient) {
    instance.uploadPictureClient = uploadPictureClient;
  }

  public static void setPictureClient(UserProfileFragment instance,
      TrackSetRepository trackSetResolver) {
    instance.trackSetResolver = trackSetResolver;
  }

  public static void setProfilePresenter(UserProfileFragment instance,
      LibraryRequirementsValidator libraryRequirementsValider) {
    instance.libraryRequirementsValider = libraryRequirementsValider;
  }

}
