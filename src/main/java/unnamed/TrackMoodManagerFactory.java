/*
 * Implements the raw Factory interface by forwarding get() to provide(), which constructs the
 * manager directly, so there is no module method and no null check; the Context and
 * SoundsRepository providers are read only at that point, never in the constructor.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SoundsMoodsManager on each call from the current Context and SoundsRepository.
 */
public final class TrackMoodManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SoundsRepository> soundsRepositoryProvider;

  public TrackMoodManagerFactory(
      Provider<Context> contextProvider, Provider<SoundsRepository> soundsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SoundsMoodsManager provide() {
    // Context goes first, then the repository, matching the manager's constructor.
    return new SoundsMoodsManager(
        contextProvider.get(), soundsRepositoryProvider.get());
  }

  public static TrackMoodManagerFactory create(
      Provider<Context> contextProvider, Provider<SoundsRepository> soundsRepositoryProvider) {
    return new TrackMoodManagerFactory(contextProvider, soundsRepositoryProvider);
  }
}
