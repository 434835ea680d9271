/*
 * Writes one CoachMarkPrefs into a QuickActionView: injectMembers casts, injectFields reads
 * viewModelProvider once and injectViewModel stores the value.
 */
package unnamed;

import com.syvinix.soundsapp.ui.player.full.view.QuickActionView;

import dagger.MembersInjector;

public final class QuickActionViewInjector implements MembersInjector {
  private javax.inject.Provider<CoachMarkPrefs> viewModelProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((QuickActionView) object);
  }

  public void injectFields(QuickActionView instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Despite the name, the value goes into coachmarkPrefs, not a view model field.
   */
  public static void injectViewModel(QuickActionView instance,
      CoachMarkPrefs viewModel) {

    instance.coachmarkPrefs = viewModel;
  }
}
