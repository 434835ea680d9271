/*
 * Fills a SettingsTabFragment's navigator, edit subjects and feature manager from three Dagger
 * providers. Its static setters are public and accept any SettingsTabFragment. The injectors of
 * EditMusicFragment and TitleFragment call them to fill the same inherited fields.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.edit.views.SettingsTabFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsTabFragmentInjector implements MembersInjector {
  private Provider<Navigator> appStore;
  private Provider<EditSubjects> editPresenter;
  private Provider<FeatureManager> featureManager;

  public SettingsTabFragmentInjector(Provider<Navigator> appStore, Provider<EditSubjects> editPresenter, Provider<FeatureManager> featureManager) {
    this.appStore = appStore;
    this.editPresenter = editPresenter;
    this.featureManager = featureManager;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((SettingsTabFragment) instance);
  }

  /**
   * get() runs once per provider per call, and the three assignments are independent.
   */
  public void injectFragment(SettingsTabFragment settingsTabFragment) {
    setAppStore(settingsTabFragment, appStore.get());
    setEditPresenter(settingsTabFragment, editPresenter.get());
    setFeatureManager(settingsTabFragment, featureManager.get());
  }

  /**
   * appStore supplies the Navigator stored in navigator.
   */
  public static void setAppStore(SettingsTabFragment settingsTabFragment, Navigator navigator) {
    settingsTabFragment.navigator = navigator;
  }

  /**
   * editPresenter supplies the EditSubjects stored in editContext.
   */
  public static void setEditPresenter(SettingsTabFragment settingsTabFragment, EditSubjects editContext) {
    settingsTabFragment.editContext = editContext;
  }

  public static void setFeatureManager(SettingsTabFragment settingsTabFragment, FeatureManager featureManager) {
    settingsTabFragment.featureManager = featureManager;
  }

}
