/*
 * Dagger factory that builds a new RichLinkPrefs from the provided Context on each get. create
 * only stores the provider without calling it.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RichLinkPrefsFactory implements Factory<RichLinkPrefs> {
  private final Provider<Context> contextProvider;

  public RichLinkPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RichLinkPrefs get() {
    return new RichLinkPrefs(contextProvider.get());
  }

  public static RichLinkPrefsFactory create(Provider<Context> contextProvider) {
    return new RichLinkPrefsFactory(contextProvider);
  }
}
