/*
 * Dagger factory that builds a new PersistentCookieStore on each get() call, taking InstagramPrefs
 * from the injected provider at that moment. The static create method wraps a provider in a new
 * factory.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistentCookieStore_Factory implements Factory {
  private final Provider<InstagramPrefs> prefsProvider;

  public PersistentCookieStore_Factory(Provider<InstagramPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Object get() {
    return createStore();
  }

  public PersistentCookieStore createStore() {
    return new PersistentCookieStore(prefsProvider.get());
  }

  public static PersistentCookieStore_Factory create(Provider<InstagramPrefs> prefsProvider) {
    return new PersistentCookieStore_Factory(prefsProvider);
  }
}
