/*
 * Dagger factory for InstagramClient, where get() forwards to provide(), which makes the actual
 * call to InstagramModule.provideInstagramClient. Both providers are asked on every call and
 * nothing is kept, so any sharing of clients or cookie stores comes from the providers passed in.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads the InstagramParams and then the cookie store from their providers, in that
 * order. It hands both to module.provideInstagramClient. A null client is rejected by dqz.a, so
 * callers never receive one.
 */
public final class InstagramClientFactory implements Factory<InstagramClient> {
  private final InstagramModule module;

  private final Provider<InstagramParams> instagramParamsProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  @Override
  public InstagramClient get() {
    return provide();
  }

  public InstagramClientFactory(InstagramModule module, Provider<InstagramParams> instagramParamsProvider, Provider<PersistentCookieStore> cookieStoreProvider) {
    this.module = module;
    this.instagramParamsProvider = instagramParamsProvider;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  public InstagramClient provide() {
    return NullChecks.checkNotNull(
        module.provideInstagramClient(instagramParamsProvider.get(), cookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, which stores the arguments without resolving them, so no
   * client exists until get() or provide() runs.
   */
  public static InstagramClientFactory create(InstagramModule module, Provider<InstagramParams> instagramParamsProvider, Provider<PersistentCookieStore> cookieStoreProvider) {
    return new InstagramClientFactory(module, instagramParamsProvider, cookieStoreProvider);
  }
}
