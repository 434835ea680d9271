/*
 * Fills five dependency fields of an ExploreFragment. injectMembers casts the target, and
 * injectFragment calls get() on each Provider field and passes the result to a static setter that
 * writes one fragment field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.ui.explore.ExploreFragment;
import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragmentInjector implements MembersInjector {
  private Provider<SearchSuggestionsAdapter> exploreRepository;
  private Provider<AlgoliaClient> algoliaClient;
  private Provider<SearchHistoryPrefs> emojiRepository;
  private Provider<ProfileStore> searchNavigator;
  private Provider<HomeContext> homeContext;

  /**
   * Throws ClassCastException for any object that is not an ExploreFragment.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((ExploreFragment) instance);
  }

  /**
   * Values are fetched and assigned in field-declaration order. Each setter writes a separate
   * field, so reordering these calls would not change the outcome.
   */
  public void injectFragment(ExploreFragment exploreFragment) {
    setExploreRepository(exploreFragment, exploreRepository.get());
    setAlgoliaClient(exploreFragment, algoliaClient.get());
    setEmojiRepository(exploreFragment, emojiRepository.get());
    setSearchNavigator(exploreFragment, searchNavigator.get());
    setHomeContext(exploreFragment, homeContext.get());
  }

  /**
   * The provider named exploreRepository supplies the SearchSuggestionsAdapter stored in adapter.
   */
  public static void setExploreRepository(ExploreFragment exploreFragment, SearchSuggestionsAdapter exploreRepository) {
    exploreFragment.adapter = exploreRepository;
  }

  public static void setAlgoliaClient(ExploreFragment exploreFragment, AlgoliaClient algoliaClient) {
    exploreFragment.algoliaClient = algoliaClient;
  }

  /**
   * emojiRepository supplies the SearchHistoryPrefs stored in searchHistoryPrefs.
   */
  public static void setEmojiRepository(ExploreFragment exploreFragment, SearchHistoryPrefs emojiRepository) {
    exploreFragment.searchHistoryPrefs = emojiRepository;
  }

  /**
   * searchNavigator supplies the ProfileStore stored in authenticationPrefs.
   */
  public static void setSearchNavigator(ExploreFragment exploreFragment, ProfileStore searchNavigator) {
    exploreFragment.authenticationPrefs = searchNavigator;
  }

  public static void setHomeContext(ExploreFragment exploreFragment, HomeContext homeContext) {
    exploreFragment.homeContext = homeContext;
  }

}
