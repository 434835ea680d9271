/*
 * Assigns the nine dependency fields of an InviteSMSFragment, one static method each, writing
 * straight to fields that must therefore be visible outside the fragment's package; no argument is
 * checked, so a null is stored as passed.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.invite.sync.InviteSMSFragment;

/**
 * Sets the injected fields of a InviteSMSFragment, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InviteSMSFragmentMembersInjector {

  /**
   * The private constructor stops instantiation; only the static setters are meant to be called.
   */
  private InviteSMSFragmentMembersInjector() {
  }

  /**
   * Each setter writes one field and reads nothing, so the calls can come in any order; a setter
   * that is skipped leaves its field untouched.
   */
  public static void injectSoundsClient(InviteSMSFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectFeatureManager(InviteSMSFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAuthenticationPrefs(InviteSMSFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  public static void injectStatisticsClient(InviteSMSFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectAdapter(InviteSMSFragment instance, ContactInviteAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectViewModelFactory(InviteSMSFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPhonebookInviteManager(InviteSMSFragment instance, PhonebookInviteManager phonebookInviteManager) {
    instance.phonebookInviteManager = phonebookInviteManager;
  }

  public static void injectBranchClient(InviteSMSFragment instance, BranchLinkManager branchClient) {
    instance.branchClient = branchClient;
  }

  public static void injectNavigator(InviteSMSFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
