package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.invite.InviteOrSubscribeDialog;

/**
 * Sets the injected fields of a InviteOrSubscribeDialog, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class InviteOrSubscribeDialogMembersInjector {

  private InviteOrSubscribeDialogMembersInjector() {
  }

  /**
   * Each setter writes one field only. All five must run before the dialog uses them, since none
   * is null-checked.
   */
  public static void injectNavigator(InviteOrSubscribeDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFeatureManager(InviteOrSubscribeDialog instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectStatisticsClient(InviteOrSubscribeDialog instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectUnlockFeatureManager(InviteOrSubscribeDialog instance, UnlockFeatureManager unlockFeatureManager) {
    instance.unlockFeatureManager = unlockFeatureManager;
  }

  /**
   * This gets the same InstagramAuthManager as the Instagram screens.
   */
  public static void injectInstagramClient(InviteOrSubscribeDialog instance, InstagramAuthManager instagramClient) {
    instance.instagramClient = instagramClient;
  }
}
