/*
 * Dagger factory that asks an ActivityModule for its BaseActivity on each get() and checks the
 * result with Preconditions.checkNotNull before returning it.
 */
package unnamed;

import com.syvinix.soundsapp.ui.common.BaseActivity;

import dagger.internal.Factory;

public final class BaseActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public BaseActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return Preconditions.checkNotNull(
        module.provideBaseActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static BaseActivityFactory create(ActivityModule module) {
    return new BaseActivityFactory(module);
  }

  /** Proxies {@link ActivityModule#provideBaseActivity()}. */
  public static BaseActivity proxyProvideBaseActivity(ActivityModule instance) {
    // Same check as get(), applied to a module the caller supplies.
    return Preconditions.checkNotNull(
        instance.provideBaseActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
