/*
 * Fills the six dependency fields of an InviteSMSFragmentLoader from outside its package, so those
 * fields cannot be private; each static method is a plain assignment with no null check, so a null
 * argument is stored as given.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragmentLoader;

/**
 * Sets the injected fields of a InviteSMSFragmentLoader, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InviteSMSFragmentLoaderMembersInjector {

  private InviteSMSFragmentLoaderMembersInjector() {
  }

  /**
   * The setters touch separate fields and may run in any order, but all of them must have run
   * before the loader first reads its dependencies.
   */
  public static void injectSoundsClient(InviteSMSFragmentLoader instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectFeatureManager(InviteSMSFragmentLoader instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectStatisticsClient(InviteSMSFragmentLoader instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectAuthenticationPrefs(InviteSMSFragmentLoader instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectNavigator(InviteSMSFragmentLoader instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelFactory(InviteSMSFragmentLoader instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
