/*
 * Fills a TitleFragment's four dependency fields. Three go through SettingsTabFragmentInjector's
 * static setters, which accept it as a SettingsTabFragment, and the SoundsPrefs goes through
 * setTrackStore.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.edit.views.TitleFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitleFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<EditSubjects> editPresenter;
  private Provider<SoundsPrefs> trackStore;
  private Provider<FeatureManager> featureManager;

  /**
   * Any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFragment((TitleFragment) instance);
  }

  public void injectFragment(TitleFragment titleFragment) {
    SettingsTabFragmentInjector.setAppStore(titleFragment, appStore.get());
    SettingsTabFragmentInjector.setEditPresenter(titleFragment, editPresenter.get());
    SettingsTabFragmentInjector.setFeatureManager(titleFragment, featureManager.get());
    // Only generalPrefs is set by this class; the other three come from the shared setters above.
    setTrackStore(titleFragment, trackStore.get());
  }

  /**
   * trackStore supplies the SoundsPrefs stored in generalPrefs.
   */
  public static void setTrackStore(TitleFragment titleFragment, SoundsPrefs generalPrefs) {
    titleFragment.generalPrefs = generalPrefs;
  }

}
