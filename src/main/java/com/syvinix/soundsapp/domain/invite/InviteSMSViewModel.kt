/*
 * Loads contacts from the repository and mirrors each emission into LiveData that observers can
 * watch. Every load method returns a cold Observable that posts its list as a side effect, so
 * nothing loads or posts until someone subscribes. The combined load zips the country list with
 * the full list, runs on the io scheduler and delivers on the main thread.
 */
package com.syvinix.soundsapp.domain.invite

import com.syvinix.soundsapp.data.user.SoundsContact
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ContactsRepository
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import unnamed.toArrayList

class InviteSMSViewModel @Inject
constructor(private val contactsRepository: unnamed.ContactsRepository
) : ViewModel() {

    val contacts = MutableLiveData<List<SoundsContact>>()
    val referralContacts = MutableLiveData<List<SoundsContact>>()
    val contactsAndReferrals = MutableLiveData<Pair<ArrayList<SoundsContact>, ArrayList<SoundsContact>>>()

    fun loadContacts(countryCode: String): Observable<List<SoundsContact>> {
        // postValue is used because emissions may arrive on a background thread.
        return contactsRepository.getContactsByCountry(countryCode).doOnNext { this.contacts.postValue(it) }
    }

    fun loadReferralContacts(): Observable<List<SoundsContact>> {
        return contactsRepository.allContacts.doOnNext { this.referralContacts.postValue(it) }
    }

    // zipWith pairs the nth emission of each source. For example, one emission from each source
    // gives one pair, posted to all three LiveData fields.
    fun loadContactsAndReferrals(countryCode: String): Observable<Pair<ArrayList<SoundsContact>, ArrayList<SoundsContact>>> {
        return loadContacts(countryCode)
                .zipWith(loadReferralContacts()) { a: List<SoundsContact>, b: List<SoundsContact> ->
                    val result = Pair(a.toArrayList(), b.toArrayList())
                    contactsAndReferrals.postValue(result)
                    return@zipWith result
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Only subscribeOn is set, so subscriber callbacks also run off the main thread unless the
    // caller adds observeOn.
    fun inviteContact(contact: SoundsContact): Observable<Unit> {
        return contactsRepository.updateContact(contact).subscribeOn(Schedulers.io());
    }

    override fun onCleared() {
        super.onCleared()
    }
}
