/*
 * Creates a new LostPermissionReporter from the Context its provider returns, on every get() or
 * provide(); being a direct constructor call, there is no module method and no null check.
 */
package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LostPermissionReporterFactory implements Factory {
  private final Provider<Context> contextProvider;

  public LostPermissionReporterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public LostPermissionReporter provide() {
    return new LostPermissionReporter(contextProvider.get());
  }

  public static LostPermissionReporterFactory create(Provider<Context> contextProvider) {
    return new LostPermissionReporterFactory(contextProvider);
  }
}
