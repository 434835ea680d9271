/*
 * Fills three fields of a UserInfoView. injectMembers forwards to injectView, which reads the
 * ProfileStore, FeatureManager and SoundsPrefs providers in that order and stores each value
 * through a public static setter.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.user.view.UserInfoView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoViewMembersInjector implements MembersInjector<UserInfoView> {
  private Provider<ProfileStore> authPrefsProvider;

  private Provider<FeatureManager> featureManagerProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  @Override
  public void injectMembers(UserInfoView instance) {
    injectView(instance);
  }

  /**
   * A get that throws ends the call, leaving any fields already set in place.
   */
  public void injectView(UserInfoView instance) {
    setSessionUser(instance, authPrefsProvider.get());
    setFeatureManager(instance, featureManagerProvider.get());
    setPreferences(instance, soundsPrefsProvider.get());
  }

  /**
   * Writes the authenticationPrefs field despite its name.
   */
  public static void setSessionUser(UserInfoView instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void setFeatureManager(UserInfoView instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void setPreferences(UserInfoView instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

}
