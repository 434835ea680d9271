package unnamed;

import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment;

/**
 * Sets the two fields every BaseBottomSheetDialogFragment gets injected; the value's type picks the
 * field.
 */
public final class FragmentInjectionHelper {

  private FragmentInjectionHelper() {
  }

  /**
   * The overload is chosen by the declared type of the second argument. A null needs a cast to
   * pick one.
   */
  public static void injectMembers(BaseBottomSheetDialogFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMembers(BaseBottomSheetDialogFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }
}
