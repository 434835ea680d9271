package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory building a new ContactsLoader per get(); the class itself is marked singleton.
 */
public final class ContactsLoaderFactory implements Factory {
  private final Provider<Context> contextProvider;
  private final Provider<PhoneCountryProvider> countryProviderProvider;
  
  public ContactsLoaderFactory(Provider<Context> contextProvider, Provider<PhoneCountryProvider> countryProviderProvider) {  
    this.contextProvider = contextProvider;
    this.countryProviderProvider = countryProviderProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * Context and country provider are taken from their providers on each call.
   */
  public ContactsLoader provide() {  
    return new ContactsManager(
        contextProvider.get(),
        countryProviderProvider.get()
    );
  }

  public static ContactsLoaderFactory create(Provider<Context> contextProvider, Provider<PhoneCountryProvider> countryProviderProvider) {    
    return new ContactsLoaderFactory(contextProvider, countryProviderProvider);
  }
}
