package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.ui.share.select.ShareSelectUIFragment;
import com.syvinix.soundsapp.ui.share.select.contact.ContactsSubAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The phone's contacts part of the share screen (ShareSelectUIFragment): lists them once the
 * contacts may be read, and keeps which are picked, telling the screen on its bus.
 */
public class ContactsSubFragment extends SubFragment implements SelectionManager {
    private final ShareSelectUIFragment parent;
    /**
     * Maps each picked contact to its chosen number, and LinkedHashMap keeps them in pick order
     * for the event. Contact has no equals, so keys compare by identity and a reloaded contact
     * counts as new.
     */
    private final Map<Contact, String> selected = new LinkedHashMap<>();
    private TabSelectionListener eventBus;
    private ContactsLoader contactsLoader;
    private ContactsSubAdapter adapter;
    @Nullable
    private Subscription subscription;

    public ContactsSubFragment(ShareSelectUIFragment parent) {
        this.parent = parent;
    }

    @Override
    public void attach(Fragment parent, Activity activity) {
        eventBus = SoundsApp.getInstance().getAppComponent().getEventBus();
        contactsLoader = SoundsApp.getInstance().getAppComponent().contactsManager();
    }

    @Override
    public SubAdapter buildAdapter(Fragment parent, RecyclerView recyclerView) {
        adapter = new ContactsSubAdapter(recyclerView, this);
        return adapter;
    }

    @Override
    public void start() {
        // Without the contacts permission nothing loads here; onPermissionGranted loads once it is
        // given.
        if (PermissionChecker.hasPermission(parent.getContext(), PermissionChecker.CONTACTS)) {
            loadContacts();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        loadContacts();
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void loadContacts() {
        // Ends any earlier load first, so a grant after start does not subscribe twice.
        stop();
        // Sorted by name ignoring case and delivered as one list on the main thread. A failure is
        // only logged and leaves the adapter as it was.
        subscription = contactsLoader.getContacts()
                .map(ContactsSubFragment::toContact)
                .toSortedList((a, b) -> a.name.compareToIgnoreCase(b.name))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setContacts, e -> Logger.error(ShareSelectUIFragment.TAG, "Contacts", e));
    }

    private static Contact toContact(SoundsContact contact) {
        List<TabData<String, String>> items = new ArrayList<>();
        // Null phones give a contact with no numbers.
        if (contact.getPhones() != null) {
            for (String phone : contact.getPhones()) {
                // The number serves as both the value and the label.
                items.add(TabData.of(phone, phone));
            }
        }
        return new Contact(contact.getName(), items, contact.getAvatar() == null ? null : contact.getAvatar().toString());
    }

    @Override
    public boolean isSelected(Contact contact) {
        return selected.containsKey(contact);
    }

    @Override
    public void setSelected(boolean select, Contact contact, @Nullable String chosenItem) {
        if (select) {
            // Picking a contact again replaces its number and keeps its place in the order.
            selected.put(contact, chosenItem);
        } else {
            selected.remove(contact);
        }
        // Posts a copy, so later picks do not change what subscribers already got. It posts on
        // every call, including removal of a contact that was not picked.
        eventBus.post(new ContactsUpdateEvent(new LinkedHashMap<>(selected)));
    }
}
