/*
 * Supplies SigninHelper to Dagger. It holds eight providers, resolves every one of them each time
 * get runs, and passes the results by position to the SigninHelper constructor. Nothing is cached,
 * so whether two helpers share a repository, prefs or token manager depends on the scopes of the
 * providers given to create. create and the constructor take the same arguments in the same order
 * and only store them.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new SigninHelper on every get(), from the eight providers in its constructor's order.
 */
public final class SigninHelperFactory implements Factory<SigninHelper> {
  /**
   * Field names follow the constructor parameters rather than the types: for example,
   * statisticsClientProvider yields an EventTracker and authenticationPrefsProvider a
   * ProfileStore.
   */
  private final Provider<SoundsRepository> soundsClientProvider;
  private final Provider<SoundsPrefs> generalPrefsProvider;
  private final Provider<EventTracker> statisticsClientProvider;
  private final Provider<AuthTokenManager> soundsAuthManagerProvider;
  private final Provider<PushTokenRegistrar> pushTokenManagerProvider;
  private final Provider<MessengerChatController> messengerConnectionProvider;
  private final Provider<FirebaseClient> fireBaseClientProvider;
  private final Provider<ProfileStore> authenticationPrefsProvider;

  public SigninHelperFactory(Provider<SoundsRepository> soundsClientProvider,
      Provider<SoundsPrefs> generalPrefsProvider, Provider<EventTracker> statisticsClientProvider,
      Provider<AuthTokenManager> soundsAuthManagerProvider,
      Provider<PushTokenRegistrar> pushTokenManagerProvider,
      Provider<MessengerChatController> messengerConnectionProvider,
      Provider<FirebaseClient> fireBaseClientProvider,
      Provider<ProfileStore> authenticationPrefsProvider) {
    this.soundsClientProvider = soundsClientProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.statisticsClientProvider = statisticsClientProvider;
    this.soundsAuthManagerProvider = soundsAuthManagerProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.messengerConnectionProvider = messengerConnectionProvider;
    this.fireBaseClientProvider = fireBaseClientProvider;
    this.authenticationPrefsProvider = authenticationPrefsProvider;
  }

  @Override
  public SigninHelper get() {
    // Java evaluates these arguments left to right. If one provider's get throws, the later
    // providers are not asked and no helper is built. The order must match the SigninHelper
    // constructor.
    return new SigninHelper(soundsClientProvider.get(), generalPrefsProvider.get(),
        statisticsClientProvider.get(), soundsAuthManagerProvider.get(),
        pushTokenManagerProvider.get(), messengerConnectionProvider.get(),
        fireBaseClientProvider.get(), authenticationPrefsProvider.get());
  }

  /**
   * Resolves nothing itself; the providers are first asked in get.
   */
  public static SigninHelperFactory create(
      Provider<SoundsRepository> soundsClientProvider, Provider<SoundsPrefs> generalPrefsProvider,
      Provider<EventTracker> statisticsClientProvider,
      Provider<AuthTokenManager> soundsAuthManagerProvider,
      Provider<PushTokenRegistrar> pushTokenManagerProvider,
      Provider<MessengerChatController> messengerConnectionProvider,
      Provider<FirebaseClient> fireBaseClientProvider,
      Provider<ProfileStore> authenticationPrefsProvider) {
    return new SigninHelperFactory(soundsClientProvider, generalPrefsProvider,
        statisticsClientProvider, soundsAuthManagerProvider, pushTokenManagerProvider,
        messengerConnectionProvider, fireBaseClientProvider, authenticationPrefsProvider);
  }
}
