/*
 * Dagger Factory for BannerPrefs. create stores the Context provider, and each get() asks it for a
 * Context and builds a new BannerPrefs, so nothing is cached here.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory that builds a new BannerPrefs on each get() from the provided Context.
 */
public final class BannerPrefsFactory implements Factory<BannerPrefs> {
  private final Provider<Context> contextProvider;

  public BannerPrefsFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerPrefs get() {  
    return new BannerPrefs(contextProvider.get());  }

  public static BannerPrefsFactory create(Provider<Context> contextProvider) {  
    return new BannerPrefsFactory(contextProvider);
  }
}
