/*
 * Writes the CoachMarkPrefs from its single provider into a MediaControllerButtonView:
 * injectMembers casts the object, injectFields fetches one value and injectViewModel stores it.
 */
package unnamed;

import com.syvinix.soundsapp.ui.player.full.view.MediaControllerButtonView;

import dagger.MembersInjector;

public final class MediaControllerButtonViewInjector implements MembersInjector {
  private javax.inject.Provider<CoachMarkPrefs> viewModelProvider;

  public MediaControllerButtonViewInjector(javax.inject.Provider<CoachMarkPrefs> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((MediaControllerButtonView) object);
  }

  public void injectFields(MediaControllerButtonView instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Despite the method name, the value goes into coachmarkPrefs and no view model field is
   * written.
   */
  public static void injectViewModel(MediaControllerButtonView instance,
      CoachMarkPrefs viewModel) {

    instance.coachmarkPrefs = viewModel;
  }
}
