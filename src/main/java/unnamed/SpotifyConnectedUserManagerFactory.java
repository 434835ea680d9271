/*
 * Creates a SpotifyConnectedUserManager from a SpotifyAuthManager and a SpotifyTrackSetProvider
 * read from their providers. The factory keeps no instance, so the constructor runs on every get()
 * or provide(), and each construction subscribes the new manager to the auth manager's token
 * stream, so repeated calls add repeated subscriptions.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyConnectedUserManagerFactory implements Factory {
  private final Provider<SpotifyAuthManager> spotifyAuthManagerProvider;

  private final Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider;

  public SpotifyConnectedUserManagerFactory(
      Provider<SpotifyAuthManager> spotifyAuthManagerProvider,
      Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider) {
    this.spotifyAuthManagerProvider = spotifyAuthManagerProvider;
    this.spotifyTrackSetProvider = spotifyTrackSetProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SpotifyConnectedUserManager provide() {
    return new SpotifyConnectedUserManager(
        spotifyAuthManagerProvider.get(), spotifyTrackSetProvider.get());
  }

  public static SpotifyConnectedUserManagerFactory create(
      Provider<SpotifyAuthManager> spotifyAuthManagerProvider,
      Provider<SpotifyTrackSetProvider> spotifyTrackSetProvider) {
    return new SpotifyConnectedUserManagerFactory(spotifyAuthManagerProvider, spotifyTrackSetProvider);
  }
}
