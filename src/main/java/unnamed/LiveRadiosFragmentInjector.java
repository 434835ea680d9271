/*
 * Writes a Navigator, a SoundsRepository, an EventTracker and a RadioAdapter into a
 * LiveRadiosFragment. injectMembers casts to the fragment type and calls injectFields, which takes
 * one value from each provider stored by the constructor and passes it to the matching static
 * setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.radio.LiveRadiosFragment;

import dagger.MembersInjector;

public final class LiveRadiosFragmentInjector implements MembersInjector {
  /**
   * Supplies the Navigator that injectSession writes to the fragment's navigator field.
   */
  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<RadioAdapter> radioProvider;

  public LiveRadiosFragmentInjector(javax.inject.Provider<Navigator> sessionProvider, javax.inject.Provider<SoundsRepository> libraryProvider, javax.inject.Provider<EventTracker> dataProvider, javax.inject.Provider<RadioAdapter> radioProvider) {
    this.sessionProvider = sessionProvider;
    this.libraryProvider = libraryProvider;
    this.dataProvider = dataProvider;
    this.radioProvider = radioProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((LiveRadiosFragment) object);
  }

  /**
   * Each setter runs right after its own get(), so a provider that fails partway leaves the
   * remaining fields untouched.
   */
  public void injectFields(LiveRadiosFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectData(instance, dataProvider.get());
    injectRadio(instance, radioProvider.get());
  }

  public static void injectSession(LiveRadiosFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibrary(LiveRadiosFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectData(LiveRadiosFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectRadio(LiveRadiosFragment instance, RadioAdapter radioAdapter) {
    instance.radioAdapter = radioAdapter;
  }
}
