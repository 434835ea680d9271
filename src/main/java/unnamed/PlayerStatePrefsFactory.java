package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory of SearchHistoryPrefs. Every get() builds a new instance on the Context
 * the provider gives at that call.
 */
public final class PlayerStatePrefsFactory implements Factory<SearchHistoryPrefs> {
  private final Provider<Context> contextProvider;

  public PlayerStatePrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryPrefs get() {
    return new SearchHistoryPrefs(contextProvider.get());
  }

  public static PlayerStatePrefsFactory create(Provider<Context> contextProvider) {
    return new PlayerStatePrefsFactory(contextProvider);
  }
}
