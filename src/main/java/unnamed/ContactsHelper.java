package unnamed;

import android.content.Context;

import javax.inject.Inject;

/**
 * Contacts helper of the phone book sync screen; holds the application context it is built with.
 */
public class ContactsHelper {
  private final Context context;

  /**
   * The context comes from injection and is held for the helper's lifetime.
   */
  @Inject
  public ContactsHelper(Context context) {
    this.context = context;
  }
}
