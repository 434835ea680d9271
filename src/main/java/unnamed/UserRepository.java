/*
 * Maps each SoundsContact from ContactsLoader to a Contact as it is emitted, converting the id to
 * an int and the phone list to a map.
 */
package unnamed;

import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.SoundsContact;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The phone's contacts as the older share list reads them: one Contact per contact of the phone
 * book, with its numbers.
 */
public class UserRepository {
    private final ContactsLoader contactsLoader;

    public UserRepository(ContactsLoader contactsLoader) {
        this.contactsLoader = contactsLoader;
    }

    public Observable<Contact> getContacts() {
        return contactsLoader.getContacts().map(UserRepository::toContact);
    }

    private static Contact toContact(SoundsContact contact) {
        Map<String, String> phones = new LinkedHashMap<>();
        List<String> numbers = contact.getPhones();
        if (numbers != null) {
            for (String number : numbers) {
                // Each number is both key and value, in insertion order, so ["1", "2", "1"] gives
                // {1=1, 2=2}; a null list gives an empty map.
                phones.put(number, number);
            }
        }
        // Integer.parseInt throws NumberFormatException for an id that is not a decimal int, and
        // map turns that into onError.
        return new Contact(Integer.parseInt(contact.getId()), contact.getName(), contact.getAvatar(), phones);
    }
}
