/*
 * Creates a new HomeContext on every get() or create() call; the shared singleton factory holds no
 * state, so nothing is cached.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.HomeContext;

import dagger.internal.Factory;

public final class HomeContextFactory implements Factory<HomeContext> {
  private static final HomeContextFactory INSTANCE = new HomeContextFactory();

  @Override public HomeContext get() {
    return create();
  }

  public HomeContext create() {
    return new HomeContext();
  }

  public static HomeContextFactory getInstance() {
    return INSTANCE;
  }
}
