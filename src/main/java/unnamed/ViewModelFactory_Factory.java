/*
 * Supplies ViewModelFactory to Dagger by passing it the map from ViewModel classes to their
 * providers; get delegates to provide, which does the work.
 */
package unnamed;

import dagger.internal.Factory;

import java.util.Map;

import android.arch.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * Each get() builds a new ViewModelFactory. It reads the map provider again at that moment, so the
 * result depends on what that provider returns then.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The map's values are Provider<ViewModel>, so handing over the map builds no ViewModel;
   * building waits until a value's get is called.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap;

  @Override
  public ViewModelFactory get() {
    return provide();
  }

  public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
    this.providerMap = providerMap;
  }

  public ViewModelFactory provide() {
    return new ViewModelFactory(providerMap.get());
  }

  public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
    return new ViewModelFactory_Factory(providerMap);
  }
}
