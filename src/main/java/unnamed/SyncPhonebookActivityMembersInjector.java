package unnamed;

import com.syvinix.soundsapp.domain.contact.SyncContactFirebaseClient;
import com.syvinix.soundsapp.ui.invite.sync.SyncPhonebookActivity;

/**
 * Sets the injected fields of a SyncPhonebookActivity, one static setter a field, as ActivityComponentImpl calls them.
 */
public final class SyncPhonebookActivityMembersInjector {

  /**
   * Holds only static setters; no instance is ever made.
   */
  private SyncPhonebookActivityMembersInjector() {
  }

  /**
   * The activity lives in another package, so each field written here must stay public. Each
   * setter writes its field directly and checks nothing, so a null argument leaves the field null.
   */
  public static void injectSoundsClient(SyncPhonebookActivity instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectContactsManager(SyncPhonebookActivity instance, ContactsLoader contactsManager) {
    instance.contactsManager = contactsManager;
  }

  public static void injectSyncContactFirebaseClient(SyncPhonebookActivity instance, SyncContactFirebaseClient syncContactFirebaseClient) {
    instance.syncContactFirebaseClient = syncContactFirebaseClient;
  }

  public static void injectContactsHelper(SyncPhonebookActivity instance, ContactsHelper contactsHelper) {
    instance.contactsHelper = contactsHelper;
  }
}
