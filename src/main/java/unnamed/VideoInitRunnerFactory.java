/*
 * Supplies VideoInitRunner to Dagger: each get resolves the MediaFileManager and FileDownloader
 * providers, in that order, and builds a new runner from them. create and the constructor only
 * store the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoInitRunnerFactory implements Factory<VideoInitRunner> {
  private final Provider<MediaFileManager> mediaFileManagerProvider;
  private final Provider<FileDownloader> fileDownloaderProvider;

  public VideoInitRunnerFactory(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider) {
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public VideoInitRunner get() {
    // Takes the same two dependency types as the first two arguments in
    // VideoCreationRunnerFactory.
    return new VideoInitRunner(mediaFileManagerProvider.get(), fileDownloaderProvider.get());
  }

  public static VideoInitRunnerFactory create(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider) {
    return new VideoInitRunnerFactory(mediaFileManagerProvider, fileDownloaderProvider);
  }
}
