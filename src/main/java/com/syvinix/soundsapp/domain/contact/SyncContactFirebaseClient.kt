/*
 * Wraps Firebase Realtime Database reads at a given path in RxJava 1 Observables. Each
 * Observable.create gets an OnSubscribe that attaches a ValueEventListener to the reference for
 * the key when someone subscribes, and the listener's callbacks push results into the subscriber.
 * loadContacts turns each child of the snapshot into a contact object chosen by
 * FirebaseContactType, while keyExists reports only whether data is stored at the path. A database
 * cancellation becomes onError carrying the database error's message.
 */
package com.syvinix.soundsapp.domain.contact

import com.google.firebase.database.ValueEventListener
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.contact.IContactFirebase
import com.syvinix.soundsapp.data.contact.SyncContactFirebase
import com.syvinix.soundsapp.data.contact.SyncInviteContactFirebase
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError as DbError
import com.google.firebase.database.FirebaseDatabase as FirebaseDatabaseWrapper

internal class SyncContactFirebaseClient @Inject constructor() {

  /**
   * With the default type CONTACT, children are mapped to SyncContactFirebase; nothing is read
   * until the returned Observable is subscribed.
   */
  fun loadContacts(key : String, contactType: FirebaseContactType = FirebaseContactType.CONTACT): Observable<List<IContactFirebase>> {
    return Observable.create(SyncContactsOnSubscribe(key, contactType))
  }

  /**
   * Emits true when the path holds any value, even a stored false, and emits false when nothing is
   * stored there.
   */
  fun keyExists(key : String): Observable<Boolean> {
    return Observable.create(KeyExistsOnSubscribe(key))
  }

  companion object {
    private val TAG = Log.tag(SyncContactFirebaseClient::class.java)
  }

  private class KeyExistsOnSubscribe(private val key : String) : Observable.OnSubscribe<Boolean> {
    override fun call(subscriber: Subscriber<in Boolean>) {
      // This reads the value at the key and emits whether a value is present.
      FirebaseDatabaseWrapper.getInstance().getReference(key).addValueEventListener(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
          subscriber.onNext(dataSnapshot.value != null)
          subscriber.onCompleted()
        }

        override fun onCancelled(error: DbError) {
          subscriber.onError(Exception(error.getMessage()))
        }
      })
    }
  }

  private class SyncContactsOnSubscribe(private val key: String, private val contactType: FirebaseContactType) : Observable.OnSubscribe<List<IContactFirebase>> {
    override fun call(subscriber: Subscriber<in List<IContactFirebase>>) {
      FirebaseDatabaseWrapper.getInstance().getReference(key).addValueEventListener(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
          // When the snapshot has no children, only a stored false emits an empty list; any other
          // value returns without emitting or completing.
          if (!dataSnapshot.hasChildren()) {
            // A stored false value stands for an empty list
            val value = dataSnapshot.value
            if (value is Boolean && !value) {
              subscriber.onNext(ArrayList<IContactFirebase>())
              subscriber.onCompleted()
            }
            return
          }
          // Children are converted in snapshot order, and the branch on contactType picks the
          // wrapper class for each child.
          val contacts : MutableList<IContactFirebase> = ArrayList()
          for (data in dataSnapshot.getChildren()) {
            when (contactType) {
              FirebaseContactType.CONTACT -> {contacts += SyncContactFirebase(data)}
              FirebaseContactType.INVITE -> {contacts += SyncInviteContactFirebase(data)}
              else -> {}
            }
          }
          // The whole list is emitted once, so a path with three children yields one list of three
          // contacts.
          subscriber.onNext(contacts)
          subscriber.onCompleted()
        }

        override fun onCancelled(error: DbError) {
          Log.d(TAG, "Error while getting sync contact: " + error.getMessage())
          subscriber.onError(Exception(error.getMessage()))
          subscriber.onCompleted()
        }
      })
    }
  }

  /**
   * Each constant carries the lowercase string it is parsed from and printed as.
   */
  enum class FirebaseContactType constructor(val contactType: String) {
    CONTACT("contact"),
    INVITE("invite");
    companion object {
      /**
       * Matching ignores case, so "INVITE" or "Invite" yields INVITE; any string matching no
       * constant returns null.
       */
      @JvmStatic fun fromString(s : String) : FirebaseContactType? {
        for (type : FirebaseContactType in values()) {
          if (type.contactType.equals(s, ignoreCase=true)) {
            return type
          }
        }
        return null
      }
    }

    /**
     * Returns the stored string, for example "contact", rather than the constant name CONTACT.
     */
    override fun toString(): String {
      return contactType
    }
  }
}
