package unnamed;

import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * Sets the eight fields every BaseActivity gets injected; the value's type picks the field.
 */
public final class ActivityInjectionHelper {

  /**
   * Static helpers only; never instantiated.
   */
  private ActivityInjectionHelper() {
  }

  /**
   * The overload is chosen at compile time by the value's declared type. A bare null argument is
   * ambiguous and needs a cast.
   */
  public static void injectMembers(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMembers(BaseActivity instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectMembers(BaseActivity instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectMembers(BaseActivity instance, BillingClient billingClient) {
    instance.billingClient = billingClient;
  }

  public static void injectMembers(BaseActivity instance, InstallTracker trackingClient) {
    instance.trackingClient = trackingClient;
  }

  public static void injectMembers(BaseActivity instance, SpotifyAuthManager spotifyAuthManager) {
    instance.spotifyAuthManager = spotifyAuthManager;
  }

  public static void injectMembers(BaseActivity instance, FacebookAuth facebookClient) {
    instance.facebookClient = facebookClient;
  }

  /**
   * Field names differ from the types: AuthTokenManager goes to soundsAuthManager, FacebookAuth to
   * facebookClient, and InstallTracker to trackingClient.
   */
  public static void injectMembers(BaseActivity instance, AuthTokenManager soundsAuthManager) {
    instance.soundsAuthManager = soundsAuthManager;
  }
}
