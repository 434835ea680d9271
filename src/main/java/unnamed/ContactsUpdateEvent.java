package unnamed;

import java.util.Map;

/**
 * Posted on the older screens' bus when the selected contacts change: each with the number chosen.
 */
public class ContactsUpdateEvent {
    /**
     * Each selected contact maps to the one number chosen for it.
     */
    public final Map<Contact, String> contacts;

    public ContactsUpdateEvent(Map<Contact, String> contacts) {
        this.contacts = contacts;
    }
}
