/*
 * Supplies VideoCreationRunner to Dagger. The constructor and create only store the eight
 * providers; each get asks every provider once, left to right, and passes the results by position
 * to a new VideoCreationRunner. Whether runners share a dependency therefore comes from the
 * providers' scopes, not from this class.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new VideoCreationRunner on every get(), from the media, download, export, cover, scan,
 * link, prefs and edit providers in that order.
 */
public final class VideoCreationRunnerFactory implements Factory<VideoCreationRunner> {
  private final Provider<MediaFileManager> mediaFileManagerProvider;
  private final Provider<FileDownloader> fileDownloaderProvider;
  /**
   * Named videoCreatorProvider, but it yields FfmpegVideoCreator.
   */
  private final Provider<FfmpegVideoCreator> videoCreatorProvider;
  private final Provider<CoverExporter> coverExporterProvider;
  private final Provider<MediaScanner> mediaScannerProvider;
  private final Provider<BranchLinkManager> branchLinkManagerProvider;
  /**
   * Yields the same SoundsPrefs type that SigninHelperFactory and SpotifyTrackSetProviderFactory
   * take, so all three share one instance when that provider is scoped.
   */
  private final Provider<SoundsPrefs> generalPrefsProvider;
  private final Provider<EditSubjects> editSubjectsProvider;

  public VideoCreationRunnerFactory(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider,
      Provider<FfmpegVideoCreator> videoCreatorProvider, Provider<CoverExporter> coverExporterProvider,
      Provider<MediaScanner> mediaScannerProvider, Provider<BranchLinkManager> branchLinkManagerProvider,
      Provider<SoundsPrefs> generalPrefsProvider, Provider<EditSubjects> editSubjectsProvider) {
    this.mediaFileManagerProvider = mediaFileManagerProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.videoCreatorProvider = videoCreatorProvider;
    this.coverExporterProvider = coverExporterProvider;
    this.mediaScannerProvider = mediaScannerProvider;
    this.branchLinkManagerProvider = branchLinkManagerProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.editSubjectsProvider = editSubjectsProvider;
  }

  @Override
  public VideoCreationRunner get() {
    // The argument order must match VideoCreationRunner's constructor. All eight types differ, so
    // a misordered argument fails to compile. If a provider throws, the later ones are not asked.
    return new VideoCreationRunner(mediaFileManagerProvider.get(), fileDownloaderProvider.get(), videoCreatorProvider.get(),
        coverExporterProvider.get(), mediaScannerProvider.get(), branchLinkManagerProvider.get(), generalPrefsProvider.get(),
        editSubjectsProvider.get());
  }

  public static VideoCreationRunnerFactory create(Provider<MediaFileManager> mediaFileManagerProvider, Provider<FileDownloader> fileDownloaderProvider,
      Provider<FfmpegVideoCreator> videoCreatorProvider, Provider<CoverExporter> coverExporterProvider,
      Provider<MediaScanner> mediaScannerProvider, Provider<BranchLinkManager> branchLinkManagerProvider,
      Provider<SoundsPrefs> generalPrefsProvider, Provider<EditSubjects> editSubjectsProvider) {
    // Only wraps the providers; nothing is resolved until get.
    return new VideoCreationRunnerFactory(mediaFileManagerProvider, fileDownloaderProvider, videoCreatorProvider,
        coverExporterProvider, mediaScannerProvider, branchLinkManagerProvider, generalPrefsProvider, editSubjectsProvider);
  }
}
