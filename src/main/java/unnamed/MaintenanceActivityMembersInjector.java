package unnamed;

import com.syvinix.soundsapp.ui.common.MaintenanceActivity;

/**
 * Sets the injected fields of a MaintenanceActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class MaintenanceActivityMembersInjector {

  private MaintenanceActivityMembersInjector() {
  }

  public static void injectSoundsClient(MaintenanceActivity instance, SoundsRepository soundsClient) {
    // Writes the field directly, with no check for null; must run before the activity reads it.
    instance.soundsClient = soundsClient;
  }
}
