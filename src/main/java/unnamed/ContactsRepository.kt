/*
 * Loads the phone's contacts, stores them through the DAO and checks them with the server.
 * syncContacts is the shared step: refresh runs it in the background, and getContactsByCountry
 * serves cached rows before re-syncing, or syncs and then calls checkContacts when the cache is
 * empty.
 */
package unnamed

import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.domain.user.contact.ContactDao
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Singleton
class ContactsRepository @Inject constructor(
        private val contactsManager: ContactsLoader,
        val soundsClient: SoundsRepository,
        private val contactDao: ContactDao
) : ContactsController {

    /** Stores the phone's contacts again, in the background. */
    override fun refresh() {
        syncContacts().subscribeOn(Schedulers.io()).subscribe({}, { Logger.error("ContactsRepository", "Contacts sync", it) })
    }

    fun getContactsByCountry(
            countryCode: String
    ): Observable<List<SoundsContact>> = Observable.create { subscriber ->
        Observable.fromCallable { contactDao.contactsCount() }
                .flatMap {
                    // With a non-empty cache the subscriber receives two lists, the stored rows
                    // first and then the freshly synced ones.
                    if (it > 0) {
                        Observable.fromCallable { contactDao.getAll() }
                                .flatMap { subscriber.onNext(it); syncContacts() }
                                .map { subscriber.onNext(it); subscriber.onCompleted() }
                    } else {
                        // With an empty cache only the synced list is emitted; the checkContacts
                        // result is not forwarded and only triggers completion through the outer
                        // onNext.
                        syncContacts()
                                .map { subscriber.onNext(it); it }
                                .flatMap { soundsClient.checkContacts(countryCode, it) }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ subscriber.onCompleted() }, { subscriber.onError(it) })
    }

    val allContacts: Observable<List<SoundsContact>>
        get() = soundsClient.getReferrals2()

    fun updateContact(
            contact: SoundsContact
    ): Observable<Unit> = Observable.fromCallable {
                                        contactDao.update(contact)
                                    }

    /**
     * Gathers all loaded contacts into one sorted list and inserts it into the DAO before emitting
     * it.
     */
    fun syncContacts(): Observable<List<SoundsContact>> = contactsManager.contacts
            .toSortedList()
            .map { contactDao.insertAll(it); it }
}
