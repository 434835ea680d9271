/*
 * Dagger factory that builds a new SearchHistoryPrefs from the provided Context on every get call.
 * create only stores the provider without calling it.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchHistoryPrefsFactory implements Factory<SearchHistoryPrefs> {
  private final Provider<Context> contextProvider;

  public SearchHistoryPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryPrefs get() {
    return new SearchHistoryPrefs(contextProvider.get());
  }

  public static SearchHistoryPrefsFactory create(Provider<Context> contextProvider) {
    return new SearchHistoryPrefsFactory(contextProvider);
  }
}
