package com.syvinix.soundsapp.data.sounds.keep;

import dagger.internal.Factory;

import javax.inject.Provider;

import unnamed.SoundsPrefs;

/**
 * Builds a new SoundsBot on each get call; the provider is asked for SoundsPrefs at that time,
 * not at construction.
 */
public final class SoundsBot_Factory implements Factory<SoundsBot> {
  private final Provider<SoundsPrefs> generalPrefsProvider;

  public SoundsBot_Factory(Provider<SoundsPrefs> generalPrefsProvider) {  
    this.generalPrefsProvider = generalPrefsProvider;
  }

  @Override
  public SoundsBot get() {  
    return new SoundsBot(generalPrefsProvider.get());
  }
  
  public static SoundsBot_Factory create(Provider<SoundsPrefs> generalPrefsProvider) {
    return new SoundsBot_Factory(generalPrefsProvider);
  }
}
