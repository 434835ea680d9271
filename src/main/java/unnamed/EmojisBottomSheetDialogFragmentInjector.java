/*
 * Fills four dependencies of an EmojisBottomSheetDialogFragment from Dagger providers. The
 * EventTracker and the Navigator are handed to FragmentInjectionHelper.injectMembers. The
 * search-history prefs and the EmojiSearcher go through this class's own static setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.emoji.EmojisBottomSheetDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojisBottomSheetDialogFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<EventTracker> imageLoader;
  private Provider<SearchHistoryPrefs> emojiRepository;
  private Provider<EmojiSearcher> emojiCallback;

  public EmojisBottomSheetDialogFragmentInjector(Provider<Navigator> appStore, Provider<EventTracker> imageLoader, Provider<SearchHistoryPrefs> emojiRepository, Provider<EmojiSearcher> emojiCallback) {
    this.appStore = appStore;
    this.imageLoader = imageLoader;
    this.emojiRepository = emojiRepository;
    this.emojiCallback = emojiCallback;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((EmojisBottomSheetDialogFragment) instance);
  }

  public void injectFragment(EmojisBottomSheetDialogFragment emojisBottomSheetDialogFragment) {
    // Each helper call receives the fragment plus one fetched value. Only the last two values are
    // written directly by this class.
    FragmentInjectionHelper.injectMembers(emojisBottomSheetDialogFragment, imageLoader.get());
    FragmentInjectionHelper.injectMembers(emojisBottomSheetDialogFragment, appStore.get());
    setEmojiRepository(emojisBottomSheetDialogFragment, emojiRepository.get());
    setEmojiCallback(emojisBottomSheetDialogFragment, emojiCallback.get());
  }

  /**
   * The provider named emojiRepository supplies the SearchHistoryPrefs stored in
   * searchHistoryPrefs.
   */
  public static void setEmojiRepository(EmojisBottomSheetDialogFragment emojisBottomSheetDialogFragment, SearchHistoryPrefs emojiRepository) {
    emojisBottomSheetDialogFragment.searchHistoryPrefs = emojiRepository;
  }

  /**
   * emojiCallback supplies the EmojiSearcher stored in emojiManager.
   */
  public static void setEmojiCallback(EmojisBottomSheetDialogFragment emojisBottomSheetDialogFragment, EmojiSearcher emojiCallback) {
    emojisBottomSheetDialogFragment.emojiManager = emojiCallback;
  }

}
