/*
 * Dagger factory that asks an ActivityModule for its Activity on each get() and checks the result
 * with Preconditions.checkNotNull before returning it.
 */
package unnamed;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Delegates to the module given to the constructor on every get().
 */
public final class ActivityFactory implements Factory<Activity> {
  private ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    // Static form of get() for a caller that holds a module instead of a factory, with the same
    // check.
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
