/*
 * Dagger-style factory for CoverExporter. get() and createInstance() each build a new instance,
 * pulling a Context and a Picasso from the providers on every call, and create() is a static form
 * of the constructor.
 */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoverExporterFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public CoverExporterFactory(Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public CoverExporter createInstance() {
    return new CoverExporter(contextProvider.get(), picassoProvider.get());
  }

  public static CoverExporterFactory create(Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {
    return new CoverExporterFactory(contextProvider, picassoProvider);
  }
}
