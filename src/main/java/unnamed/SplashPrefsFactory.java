package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashPrefsFactory implements Factory<SplashPrefs> {
  private final Provider<Context> contextProvider;

  public SplashPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashPrefs get() {
    // A new SplashPrefs on each get; they share the "splash.prefs" file, so every instance reads
    // the same flag.
    return new SplashPrefs(contextProvider.get());
  }

  public static SplashPrefsFactory create(Provider<Context> contextProvider) {
    return new SplashPrefsFactory(contextProvider);
  }
}
