/*
 * Fills a SearchByUsernameFragment from five providers given to the constructor, one field per
 * provider, with no shared base step. Each static method sets one of the same five fields.
 * Provider and field names agree here, except that eventBusProvider and the eventBus field carry
 * an EventTracker.
 */
package unnamed;

import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.ui.findfriends.SearchByUsernameFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByUsernameFragmentInjector implements MembersInjector<SearchByUsernameFragment> {
  private Provider<Navigator> navigatorProvider;
  private Provider<SoundsRepository> soundsClientProvider;
  private Provider<AlgoliaClient> algoliaClientProvider;
  private Provider<FindFriendsAdapter> findFriendsAdapterProvider;
  private Provider<EventTracker> eventBusProvider;

  /**
   * The five type arguments differ, so swapped arguments fail to compile.
   */
  public SearchByUsernameFragmentInjector(Provider<Navigator> navigatorProvider, Provider<SoundsRepository> soundsClientProvider, Provider<AlgoliaClient> algoliaClientProvider, Provider<FindFriendsAdapter> findFriendsAdapterProvider, Provider<EventTracker> eventBusProvider) {
    this.navigatorProvider = navigatorProvider;
    this.soundsClientProvider = soundsClientProvider;
    this.algoliaClientProvider = algoliaClientProvider;
    this.findFriendsAdapterProvider = findFriendsAdapterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SearchByUsernameFragment instance) {
    // The navigator field holds a Navigator and findFriendsAdapter holds a FindFriendsAdapter. The types
    // decide what goes where, not the names.
    instance.navigator = navigatorProvider.get();
    instance.soundsClient = soundsClientProvider.get();
    // algoliaClient takes the AlgoliaClient, imported from the search package; the other four
    // types come from this package.
    instance.algoliaClient = algoliaClientProvider.get();
    instance.findFriendsAdapter = findFriendsAdapterProvider.get();
    // eventBus takes the EventTracker, the same type that other injectors here put in fields named
    // statisticsClient or statisticsTracker.
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectNavigator(
      SearchByUsernameFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSoundsClient(
      SearchByUsernameFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectAlgoliaClient(
      SearchByUsernameFragment instance, AlgoliaClient algoliaClient) {
    instance.algoliaClient = algoliaClient;
  }

  public static void injectFindFriendsAdapter(
      SearchByUsernameFragment instance, FindFriendsAdapter findFriendsAdapter) {
    instance.findFriendsAdapter = findFriendsAdapter;
  }

  /**
   * Takes an EventTracker despite the eventBus name.
   */
  public static void injectEventBus(
      SearchByUsernameFragment instance, EventTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
