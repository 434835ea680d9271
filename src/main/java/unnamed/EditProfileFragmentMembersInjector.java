/*
 * Fills an EditProfileFragment's dependencies from thirteen providers. The constructor stores one
 * provider per dependency; injectMembers casts the object and hands it to injectDependencies,
 * which calls each provider's get in a fixed order and passes the result to a static setter that
 * writes one fragment field. Because the fragment is in another package, every field written here
 * must be public. Field names often differ from the types they hold, for example a
 * SoundsRepository lands in soundsClient and a ProfilePictureChooser in galleryManager.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.user.adapter.OrderPicturesAdapter;
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragmentMembersInjector implements MembersInjector {
  /**
   * Each provider is kept rather than its value, so every injection asks it again; whether that
   * yields a new or a shared object is up to the provider.
   */
  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<FeedRegistry> feedRegistryProvider;

  private Provider<HomeContext> homeContextProvider;

  private Provider<FacebookAuth> facebookAuthProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<UploadPictureClient> uploadPictureClientProvider;

  private Provider<OrderPicturesAdapter> orderPicturesAdapterProvider;

  private Provider<ProfilePictureChooser> pictureChooserProvider;

  private Provider<FeatureManager> featureManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs.
   */
  public EditProfileFragmentMembersInjector(Provider<SoundsRepository> soundsRepositoryProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<EventTracker> eventTrackerProvider, Provider<Navigator> navigatorProvider, Provider<FeedRegistry> feedRegistryProvider, Provider<HomeContext> homeContextProvider, Provider<FacebookAuth> facebookAuthProvider, Provider<ProfileStore> profileStoreProvider, Provider<Picasso> picassoProvider, Provider<UploadPictureClient> uploadPictureClientProvider, Provider<OrderPicturesAdapter> orderPicturesAdapterProvider, Provider<ProfilePictureChooser> pictureChooserProvider, Provider<FeatureManager> featureManagerProvider) {
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.feedRegistryProvider = feedRegistryProvider;
    this.homeContextProvider = homeContextProvider;
    this.facebookAuthProvider = facebookAuthProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.picassoProvider = picassoProvider;
    this.uploadPictureClientProvider = uploadPictureClientProvider;
    this.orderPicturesAdapterProvider = orderPicturesAdapterProvider;
    this.pictureChooserProvider = pictureChooserProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Takes any Object because the interface is used raw; anything other than an EditProfileFragment
   * throws ClassCastException here.
   */
  @Override
  public void injectMembers(Object instance) {
    injectDependencies((EditProfileFragment) instance);
  }

  /**
   * Calls each get exactly once per injection, in field order. If a provider throws, the fields
   * set before it stay assigned and the ones after it are left as they were.
   */
  public void injectDependencies(EditProfileFragment instance) {
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFeedRegistry(instance, feedRegistryProvider.get());
    injectHomeContext(instance, homeContextProvider.get());
    injectFacebookAuth(instance, facebookAuthProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectUploadPictureClient(instance, uploadPictureClientProvider.get());
    injectOrderPicturesAdapter(instance, orderPicturesAdapterProvider.get());
    injectPictureChooser(instance, pictureChooserProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * The setters are public and static, so a caller can set a single field without building the
   * injector.
   */
  public static void injectSoundsRepository(EditProfileFragment instance,
      SoundsRepository soundsRepository) {
    instance.soundsClient = soundsRepository;
  }

  public static void injectSoundsPrefs(EditProfileFragment instance,
      SoundsPrefs soundsPrefs) {
    instance.unusedGeneralPrefs = soundsPrefs;
  }

  public static void injectEventTracker(EditProfileFragment instance,
      EventTracker eventTracker) {
    instance.statisticsClient = eventTracker;
  }

  public static void injectNavigator(EditProfileFragment instance,
      Navigator navigator) {
    instance.unusedNavigator = navigator;
  }

  public static void injectFeedRegistry(EditProfileFragment instance,
      FeedRegistry feedRegistry) {
    instance.feedContext = feedRegistry;
  }

  public static void injectHomeContext(EditProfileFragment instance,
      HomeContext homeContext) {
    instance.homeContext = homeContext;
  }

  public static void injectFacebookAuth(EditProfileFragment instance,
      FacebookAuth facebookAuth) {
    instance.unusedFacebookClient = facebookAuth;
  }

  public static void injectProfileStore(EditProfileFragment instance,
      ProfileStore profileStore) {
    instance.authenticationPrefs = profileStore;
  }

  public static void injectPicasso(EditProfileFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUploadPictureClient(EditProfileFragment instance,
      UploadPictureClient uploadPictureClient) {
    instance.uploadPictureClient = uploadPictureClient;
  }

  public static void injectOrderPicturesAdapter(EditProfileFragment instance,
      OrderPicturesAdapter orderPicturesAdapter) {
    instance.orderPicturesAdapter = orderPicturesAdapter;
  }

  public static void injectPictureChooser(EditProfileFragment instance,
      ProfilePictureChooser pictureChooser) {
    instance.galleryManager = pictureChooser;
  }

  public static void injectFeatureManager(EditProfileFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
