/*
 * Copies five shared objects into a SoundsApp's fields. The constructor stores one provider per
 * field, and injectMembers reads each provider once and hands the value to the matching static
 * setter. The static setters need no injector instance, and the component injects the application
 * that way.
 */
package unnamed;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.app.SoundsApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoundsAppMembersInjector implements MembersInjector<SoundsApp> {
  private Provider<AppContext> appContextProvider;

  private Provider<EventBus> busProvider;

  private Provider<SoundsPrefs> generalPrefsProvider;

  private Provider<MessengerChatController> messengerConnectionClientProvider;

  private Provider<EventTracker> statisticsClientProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public SoundsAppMembersInjector(Provider<AppContext> appContextProvider, Provider<EventBus> busProvider, Provider<SoundsPrefs> generalPrefsProvider, Provider<MessengerChatController> messengerConnectionClientProvider, Provider<EventTracker> statisticsClientProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.generalPrefsProvider = generalPrefsProvider;
    this.messengerConnectionClientProvider = messengerConnectionClientProvider;
    this.statisticsClientProvider = statisticsClientProvider;
  }

  /**
   * Reads the providers given to the constructor. The component calls the static setters instead.
   */
  @Override
  public void injectMembers(SoundsApp instance) {
    injectFields(instance);
  }
  
  /**
   * Calls each provider exactly once per invocation. A second call therefore reassigns all five
   * fields with whatever the providers return at that time.
   */
  public void injectFields(SoundsApp soundsApp) {
    setAppContext(soundsApp, appContextProvider.get());
    setBus(soundsApp, busProvider.get());
    setGeneralPrefs(soundsApp, generalPrefsProvider.get());
    setMessengerConnectionClient(soundsApp, messengerConnectionClientProvider.get());
    setStatisticsClient(soundsApp, statisticsClientProvider.get());
  }

  /**
   * Each setter assigns straight into a field of SoundsApp, which must be visible from this
   * package. The value is stored as given, null included.
   */
  public static void setAppContext(SoundsApp soundsApp, AppContext appContext) {
    soundsApp.appContext = appContext;
  }

  public static void setBus(SoundsApp soundsApp, EventBus bus) {
    soundsApp.bus = bus;
  }

  public static void setGeneralPrefs(SoundsApp soundsApp, SoundsPrefs generalPrefs) {
    soundsApp.generalPrefs = generalPrefs;
  }

  public static void setMessengerConnectionClient(
      SoundsApp soundsApp, MessengerChatController messengerConnectionClient) {
    soundsApp.messengerConnectionClient = messengerConnectionClient;
  }

  public static void setStatisticsClient(SoundsApp soundsApp, EventTracker statisticsClient) {
    soundsApp.statisticsClient = statisticsClient;
  }
}
