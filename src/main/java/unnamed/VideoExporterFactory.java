/*
 * Builds an FfmpegVideoCreator from an FfmpegRunner, an EditSubjects and an EventTracker, each
 * fetched from its provider on every get() or createInstance() call, so each call returns a new
 * instance. The fields are named exporterProvider, settingsProvider and repositoryProvider.
 * create() is a static form of the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoExporterFactory implements Factory {
  private final Provider<FfmpegRunner> exporterProvider;

  private final Provider<EditSubjects> settingsProvider;

  private final Provider<EventTracker> repositoryProvider;

  public VideoExporterFactory(Provider<FfmpegRunner> exporterProvider, Provider<EditSubjects> settingsProvider, Provider<EventTracker> repositoryProvider) {
    this.exporterProvider = exporterProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public FfmpegVideoCreator createInstance() {
    return new FfmpegVideoCreator(exporterProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }

  public static VideoExporterFactory create(Provider<FfmpegRunner> exporterProvider, Provider<EditSubjects> settingsProvider, Provider<EventTracker> repositoryProvider) {
    return new VideoExporterFactory(exporterProvider, settingsProvider, repositoryProvider);
  }
}
