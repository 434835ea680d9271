/*
 * Supplies VideoManager to Dagger: each get resolves a VideoInitRunner and a VideoCreationRunner
 * from their providers and builds a new manager. create and the constructor only store the
 * providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoManagerFactory implements Factory<VideoManager> {
  private final Provider<VideoInitRunner> videoInitRunnerProvider;
  private final Provider<VideoCreationRunner> videoCreationRunnerProvider;

  public VideoManagerFactory(Provider<VideoInitRunner> videoInitRunnerProvider, Provider<VideoCreationRunner> videoCreationRunnerProvider) {
    this.videoInitRunnerProvider = videoInitRunnerProvider;
    this.videoCreationRunnerProvider = videoCreationRunnerProvider;
  }

  @Override
  public VideoManager get() {
    // When these providers are VideoInitRunnerFactory and VideoCreationRunnerFactory, each get
    // also builds new runners beneath the manager.
    return new VideoManager(videoInitRunnerProvider.get(), videoCreationRunnerProvider.get());
  }

  public static VideoManagerFactory create(Provider<VideoInitRunner> videoInitRunnerProvider, Provider<VideoCreationRunner> videoCreationRunnerProvider) {
    return new VideoManagerFactory(videoInitRunnerProvider, videoCreationRunnerProvider);
  }
}
