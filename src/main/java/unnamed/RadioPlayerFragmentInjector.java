/*
 * Fills ten dependencies of a RadioPlayerFragment. injectMembers casts its argument and calls
 * injectFields, which takes one value from each provider; the EventTracker and Navigator go to
 * FragmentInjectionHelper.injectMembers, while the other eight go to static setters here that each
 * assign one field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment;

import dagger.MembersInjector;

public final class RadioPlayerFragmentInjector implements MembersInjector {
  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<EventBus> configProvider;

  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  private javax.inject.Provider<Picasso> picassoProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<RadioListenerAdapter> radioStateProvider;

  /**
   * Supplies the FirebaseClient that injectMediaBrowser writes to fireBaseClient.
   */
  private javax.inject.Provider<FirebaseClient> mediaBrowserProvider;

  private javax.inject.Provider<SoundsLikeManager> queueProvider;

  private javax.inject.Provider<ProfileStore> settingsProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((RadioPlayerFragment) object);
  }

  /**
   * The first two writes are done by FragmentInjectionHelper, so which fields receive the
   * EventTracker and Navigator is decided there, not in this class; after them come bus, prefs,
   * image loader, repository, adapter, Firebase client, like manager and ProfileStore, in that
   * order.
   */
  public void injectFields(RadioPlayerFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, dataProvider.get());
    FragmentInjectionHelper.injectMembers(instance, sessionProvider.get());
    injectConfig(instance, configProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectRadioState(instance, radioStateProvider.get());
    injectMediaBrowser(instance, mediaBrowserProvider.get());
    injectQueue(instance, queueProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectConfig(RadioPlayerFragment instance, EventBus eventBus) {
    instance.bus = eventBus;
  }

  /**
   * Despite the method name, this stores SoundsPrefs in generalPrefs.
   */
  public static void injectTracker(RadioPlayerFragment instance,
      SoundsPrefs generalPrefs) {

    instance.generalPrefs = generalPrefs;
  }

  public static void injectPicasso(RadioPlayerFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectLibrary(RadioPlayerFragment instance,
      SoundsRepository soundsClient) {

    instance.soundsClient = soundsClient;
  }

  /**
   * The RadioListenerAdapter lands in the fragment's adapter field.
   */
  public static void injectRadioState(RadioPlayerFragment instance,
      RadioListenerAdapter adapter) {

    instance.adapter = adapter;
  }

  public static void injectMediaBrowser(RadioPlayerFragment instance,
      FirebaseClient fireBaseClient) {

    instance.fireBaseClient = fireBaseClient;
  }

  /**
   * Stores the SoundsLikeManager in likeManager.
   */
  public static void injectQueue(RadioPlayerFragment instance,
      SoundsLikeManager likeManager) {

    instance.likeManager = likeManager;
  }

  /**
   * Last of the setters called by injectFields, so the ProfileStore is written after all other
   * fields.
   */
  public static void injectSettings(RadioPlayerFragment instance,
      ProfileStore authenticationPrefs) {

    instance.authenticationPrefs = authenticationPrefs;
  }
}
