package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.radio.RadioPlayerService;

/**
 * Sets the injected fields of a RadioPlayerService, one static setter a field.
 */
public final class RadioPlayerServiceMembersInjector {

  private RadioPlayerServiceMembersInjector() {
  }

  /**
   * These setters are plain field sets with no checks. Each must run before the service first uses
   * its field, and a null is stored as given.
   */
  public static void setPicasso(RadioPlayerService instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setFireBaseClient(RadioPlayerService instance, FirebaseClient firebaseClient) {
    instance.firebaseClient = firebaseClient;
  }

  public static void setRadioPlayer(RadioPlayerService instance, RadioPlayer radioPlayerClient) {
    instance.radioPlayerClient = radioPlayerClient;
  }

  public static void setRadioDependency(RadioPlayerService instance,
      RadioNotificationManager radioNotificationHelper) {
    instance.radioNotificationHelper = radioNotificationHelper;
  }
}
