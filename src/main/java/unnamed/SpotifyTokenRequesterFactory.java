/*
 * Dagger factory that builds a new SpotifyTokenRequester on every get(), taking the accounts API
 * client from its provider at that moment; create just wraps the provider.
 */
package unnamed;

import com.syvinix.soundsapp.data.music.spotify.accounts.SpotifyAccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyTokenRequesterFactory implements Factory<SpotifyTokenRequester> {
  private final Provider<SpotifyAccounts> accountsProvider;

  public SpotifyTokenRequesterFactory(Provider<SpotifyAccounts> accountsProvider) {
    this.accountsProvider = accountsProvider;
  }

  @Override
  public SpotifyTokenRequester get() {
    return new SpotifyTokenRequester(accountsProvider.get());
  }

  public static SpotifyTokenRequesterFactory create(Provider<SpotifyAccounts> accountsProvider) {
    return new SpotifyTokenRequesterFactory(accountsProvider);
  }
}
