package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory giving a new PhoneCountryProvider for each get() call.
 */
public final class PhoneCountryProviderFactory implements Factory {
  private final Provider<Context> contextProvider;
  
  public PhoneCountryProviderFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Takes the context from its provider on every call.
   */
  public PhoneCountryProvider provide() {  
    return new PhoneCountryProvider(
        contextProvider.get()
    );
  }

  public static PhoneCountryProviderFactory create(Provider<Context> contextProvider) {    
    return new PhoneCountryProviderFactory(contextProvider);
  }
}
