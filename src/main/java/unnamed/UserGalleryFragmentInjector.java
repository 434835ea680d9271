/*
 * Fills the four fields of a UserGalleryFragment, each from one provider read once per
 * injectMembers call, with one static setter per field. Setter and provider names do not match the
 * fields, so trace by type.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.gallery.UserGalleryFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryFragmentInjector implements MembersInjector<UserGalleryFragment> {
  private Provider<Picasso> picassoProvider;
  private Provider<SoundsRepository> preferencesProvider;
  private Provider<ProfileStore> navigatorProvider;
  private Provider<EventTracker> eventBusProvider;

  /**
   * The four type arguments differ, so swapped arguments fail to compile.
   */
  public UserGalleryFragmentInjector(Provider<Picasso> picassoProvider, Provider<SoundsRepository> preferencesProvider, Provider<ProfileStore> navigatorProvider, Provider<EventTracker> eventBusProvider) {
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(UserGalleryFragment instance) {
    instance.picasso = picassoProvider.get();
    // soundsClient takes the SoundsRepository from preferencesProvider, and authenticationPrefs
    // takes the ProfileStore from navigatorProvider.
    instance.soundsClient = preferencesProvider.get();
    instance.authenticationPrefs = navigatorProvider.get();
    instance.statisticsClient = eventBusProvider.get();
  }

  public static void injectPicasso(
      UserGalleryFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The name says preferences, but this sets soundsClient.
   */
  public static void injectPreferences(
      UserGalleryFragment instance, SoundsRepository preferences) {
    instance.soundsClient = preferences;
  }

  public static void injectNavigator(
      UserGalleryFragment instance, ProfileStore navigator) {
    instance.authenticationPrefs = navigator;
  }

  /**
   * The name says event bus, but this sets statisticsClient with an EventTracker.
   */
  public static void injectEventBus(
      UserGalleryFragment instance, EventTracker eventBus) {
    instance.statisticsClient = eventBus;
  }
}
