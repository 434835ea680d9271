/*
 * Creates a new SpotifyPrefs on every get() or provide() from the Context and SoundsPrefs its
 * providers return. Every instance is built with the same "soundsapp_spotify" preferences name,
 * and its token methods read the Spotify connect key from the SoundsPrefs passed here.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotifyPrefsFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SoundsPrefs> soundsPrefsProvider;

  public SpotifyPrefsFactory(
      Provider<Context> contextProvider, Provider<SoundsPrefs> soundsPrefsProvider) {
    this.contextProvider = contextProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SpotifyPrefs provide() {
    return new SpotifyPrefs(contextProvider.get(), soundsPrefsProvider.get());
  }

  public static SpotifyPrefsFactory create(
      Provider<Context> contextProvider, Provider<SoundsPrefs> soundsPrefsProvider) {
    return new SpotifyPrefsFactory(contextProvider, soundsPrefsProvider);
  }
}
