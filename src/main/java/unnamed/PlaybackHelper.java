package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory of VideoInitRunner. Each get() takes the current MediaFileManager and
 * FileDownloader from the providers and builds a new runner.
 */
public final class PlaybackHelper implements Factory<VideoInitRunner> {
  private final Provider<MediaFileManager> mediaFileManagerProvider;
  private final Provider<FileDownloader> fileDownloaderProvider;

  public PlaybackHelper(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider) {
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public VideoInitRunner get() {
    return new VideoInitRunner(mediaFileManagerProvider.get(), fileDownloaderProvider.get());
  }

  public static PlaybackHelper create(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider) {
    return new PlaybackHelper(mediaFileManagerProvider, fileDownloaderProvider);
  }
}
