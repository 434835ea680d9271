/*
 * Fills a RecentSearchesFragment's search-history prefs and adapter from two Dagger providers.
 * injectFragment fetches each value and writes it through a static setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.explore.fragments.RecentSearchesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentSearchesFragmentInjector implements MembersInjector {
  private Provider<RecentSearchAdapter> recentSearchStore;
  private Provider<SearchHistoryPrefs> emojiRepository;

  public RecentSearchesFragmentInjector(Provider<RecentSearchAdapter> recentSearchStore, Provider<SearchHistoryPrefs> emojiRepository) {
    this.recentSearchStore = recentSearchStore;
    this.emojiRepository = emojiRepository;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((RecentSearchesFragment) instance);
  }

  public void injectFragment(RecentSearchesFragment recentSearchesFragment) {
    // The prefs are set before the adapter, the reverse of constructor order. The two fields are
    // independent, so the order does not matter here.
    setEmojiRepository(recentSearchesFragment, emojiRepository.get());
    setRecentSearchStore(recentSearchesFragment, recentSearchStore.get());
  }

  /**
   * The provider named emojiRepository supplies the SearchHistoryPrefs kept in searchHistoryPrefs.
   */
  public static void setEmojiRepository(RecentSearchesFragment recentSearchesFragment, SearchHistoryPrefs searchHistoryPrefs) {
    recentSearchesFragment.searchHistoryPrefs = searchHistoryPrefs;
  }

  public static void setRecentSearchStore(RecentSearchesFragment recentSearchesFragment, RecentSearchAdapter adapter) {
    recentSearchesFragment.adapter = adapter;
  }

}
