package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.data.user.SoundsContact;

import javax.inject.Inject;

import rx.Observable;

/**
 * The phone's contacts as the share and contacts screens see them: the ContactsLoader, with the
 * contacts stream under the name those screens call.
 */
public class ContactsManager extends ContactsLoader {

    /**
     * Both arguments go to ContactsLoader unchanged.
     */
    @Inject
    public ContactsManager(Context context, PhoneCountryProvider countryProvider) {
        super(context, countryProvider);
    }

    /** Each contact with a name and a usable phone number. */
    public Observable<SoundsContact> observeContacts() {
        // The same stream as getContacts; nothing is added or filtered here.
        return getContacts();
    }
}
