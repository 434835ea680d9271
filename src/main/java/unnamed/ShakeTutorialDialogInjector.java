/*
 * Gives a ShakeTutorialDialog its CoachMarkPrefs and EventTracker: the constructor keeps two
 * providers, injectMembers casts the dialog, and injectFields reads each provider once and stores
 * the values through the two static setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.player.full.view.ShakeTutorialDialog;

import dagger.MembersInjector;

public final class ShakeTutorialDialogInjector implements MembersInjector {
  private javax.inject.Provider<CoachMarkPrefs> viewModelProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  public ShakeTutorialDialogInjector(javax.inject.Provider<CoachMarkPrefs> viewModelProvider, javax.inject.Provider<EventTracker> dataProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((ShakeTutorialDialog) object);
  }

  public void injectFields(ShakeTutorialDialog instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectData(instance, dataProvider.get());
  }

  /**
   * The CoachMarkPrefs goes into coachmarkPrefs despite the method name.
   */
  public static void injectViewModel(ShakeTutorialDialog instance,
      CoachMarkPrefs viewModel) {

    instance.coachmarkPrefs = viewModel;
  }

  /**
   * The EventTracker, named dataClient here, is stored in statisticsClient.
   */
  public static void injectData(ShakeTutorialDialog instance,
      EventTracker dataClient) {

    instance.statisticsClient = dataClient;
  }
}
