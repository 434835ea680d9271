/*
 * Dagger-style factory for FileDownloader. get() and createInstance() each build a new downloader
 * with the OkHttpClient currently supplied by the provider, and create() wraps the constructor.
 */
package unnamed;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloaderFactory implements Factory {
  private final Provider<OkHttpClient> clientProvider;

  public FileDownloaderFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public FileDownloader createInstance() {
    return new FileDownloader(clientProvider.get());
  }

  public static FileDownloaderFactory create(Provider<OkHttpClient> clientProvider) {
    return new FileDownloaderFactory(clientProvider);
  }
}
