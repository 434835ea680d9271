package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory of RichLinkPrefs. Every get() builds a new instance on the Context the
 * provider gives then.
 */
public final class PlayerPrefsFactory implements Factory<RichLinkPrefs> {
  private final Provider<Context> contextProvider;

  public PlayerPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RichLinkPrefs get() {
    return new RichLinkPrefs(contextProvider.get());
  }

  public static PlayerPrefsFactory create(Provider<Context> contextProvider) {
    return new PlayerPrefsFactory(contextProvider);
  }
}
