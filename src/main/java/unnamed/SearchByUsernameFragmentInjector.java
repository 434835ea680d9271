package unnamed;

import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.ui.findfriends.SearchByUsernameFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of a SearchByUsernameFragment. Each field gets one provider result per
 * injectMembers call. The static setters let a caller set a single field without the providers.
 */
public final class SearchByUsernameFragmentInjector implements MembersInjector<SearchByUsernameFragment> {
  private Provider<Navigator> sessionProvider;
  private Provider<SoundsRepository> preferencesProvider;
  private Provider<AlgoliaClient> algoliaClientProvider;
  private Provider<FindFriendsAdapter> imageCacheProvider;
  private Provider<EventTracker> eventBusProvider;

  @Override
  public void injectMembers(SearchByUsernameFragment instance) {
    // The session field holds a Navigator and imageCache holds a FindFriendsAdapter. The types
    // decide what goes where, not the names.
    instance.session = sessionProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.algoliaClient = algoliaClientProvider.get();
    instance.imageCache = imageCacheProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectSession(
      SearchByUsernameFragment instance, Navigator session) {
    instance.session = session;
  }

  public static void injectPreferences(
      SearchByUsernameFragment instance, SoundsRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectAlgoliaClient(
      SearchByUsernameFragment instance, AlgoliaClient algoliaClient) {
    instance.algoliaClient = algoliaClient;
  }

  public static void injectImageCache(
      SearchByUsernameFragment instance, FindFriendsAdapter imageCache) {
    instance.imageCache = imageCache;
  }

  public static void injectEventBus(
      SearchByUsernameFragment instance, EventTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
