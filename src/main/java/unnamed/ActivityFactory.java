package unnamed;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * The module field is never assigned here, so get() relies on it being set elsewhere.
 */
public final class ActivityFactory implements Factory<Activity> {
  private ActivityModule module;

  @Override
  public Activity get() {
    // Null from the module is turned into an immediate failure with this message.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
