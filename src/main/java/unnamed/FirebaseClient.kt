/*
 * Tracks user presence, radio likes and radio listeners in the Firebase Realtime Database, exposed
 * as RxJava 1 observables. Sign-in comes first: signInToFirebase fetches a custom token from
 * AuthTokenManager and signs in with FirebaseAuth. On success it loads the stored profile into
 * currentUser and starts writing presence under users/<id>. Until then currentUser stays null, so
 * setListening does nothing. observeLastOnline and observeListening take single snapshots and
 * complete, while observeLikeCount keeps a live listener in the shared likeCountListener field
 * until stopObservingLikeCount removes it.
 */
package unnamed

import android.support.v4.util.Pair
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.user.SoundsMessengerUser
import com.syvinix.soundsapp.data.user.SoundsUser
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Only one instance exists, so currentUser and likeCountListener are held once for the whole app.
 */
@Singleton
class FirebaseClient @Inject constructor(
        private val soundsAuthManager: AuthTokenManager,
        private val authenticationPrefs: ProfileStore
) {


    /**
     * First accessed by the setPersistenceEnabled call in init, so the instance is obtained as
     * soon as the client is built.
     */
    private val database: FirebaseDatabase by lazy(DatabaseFactory)

    /**
     * Set only after a successful sign-in finds a stored profile. While it is null,
     * listenConnection and setListening return without writing.
     */
    private var currentUser: SoundsMessengerUser? = null
    /**
     * One slot shared by every observeLikeCount subscription, and each subscribe overwrites the
     * previous reference.
     */
    private var likeCountListener: ValueEventListener? = null
    private val listeners = HashMap<String, ValueEventListener>()



    init {
        try {
            // Firebase throws if persistence is configured after the database has been used in any
            // other way. The exception is ignored so building the client never fails here.
            database.setPersistenceEnabled(false)
        } catch (e: Exception) {
            // do nothing
        }
    }

    fun signInToFirebase(): Observable<Boolean> {
        return Observable.create<Boolean> { observer ->
            if (!soundsAuthManager.isAuthenticated) {
                // With no authenticated session it reports false straight away, without fetching a
                // token.
                observer.onNext(false)
                return@create
            }
            // The token request runs on the io scheduler and is resubscribed up to three more
            // times on error before the error branch reports false.
            soundsAuthManager.getUserToken()
                    .subscribeOn(Schedulers.io())
                    .retry(3)
                    .subscribe({ accessToken ->
                        Log.i(TAG, "Firebase access token received")
                        FirebaseAuth.getInstance().signInWithCustomToken(accessToken)
                                .addOnSuccessListener {
                                    Log.i(TAG, "Firebase user logged in")
                                    // Runs synchronously before true is emitted, so currentUser is
                                    // already set when subscribers react.
                                    loadCurrentUser()
                                    observer.onNext(true)
                                    observer.onCompleted()
                                }
                                .addOnFailureListener(Executor {
                                    Log.d(TAG, "Error while signin with custom token")
                                    observer.onNext(false)
                                    observer.onCompleted()
                                }, OnFailureListener { exception ->
                                    Log.e(TAG, "On failure: ${exception.message}", exception)
                                    observer.onNext(false)
                                    observer.onCompleted()
                                })

                    }, { error ->
                        Log.e(TAG, "Error while getting firebase access token: ${error.message}", error)
                        observer.onNext(false)
                        observer.onCompleted()
                    })

        }
    }

    /**
     * Does nothing when ProfileStore has no user, which leaves currentUser null and presence
     * untracked.
     */
    private fun loadCurrentUser() {
        authenticationPrefs.getUser()?.also {
            currentUser = SoundsMessengerUser(it)
            listenConnection()
        }
    }

    private fun listenConnection() {
        if (currentUser == null) return

        val myConnectionsRef = database.getReference("users/" + currentUser?.id + "/active")
        val lastOnlineRef = database.getReference("/users/" + currentUser?.id + "/last_online")
        val connectedRef = database.getReference(".info/connected")

        // .info/connected fires on every connection change, so the disconnect handlers are
        // registered again after each reconnect. The server runs them when this client drops,
        // setting active to false and stamping last_online with server time.
        connectedRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.getValue(Boolean::class.java) == true) {
                    myConnectionsRef.setValue(true)
                    myConnectionsRef.onDisconnect().setValue(false)
                    lastOnlineRef.onDisconnect().setValue(ServerValue.TIMESTAMP)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                System.err.println("Listener was cancelled at .info/connected")
            }
        })
    }

    fun observeLastOnline(user: SoundsMessengerUser): Observable<Pair<Boolean, Long>> {
        return this.observeLastOnline(user.id)
    }

    /**
     * Resolves presence in two steps. It reads users/<id>/active once and emits (true, 0) straight
     * away if it is true; otherwise it reads users/<id>/last_online.
     */
    fun observeLastOnline(userId: String): Observable<Pair<Boolean, Long>> {
        return Observable.create<Boolean> {
            database.getReference("users/$userId/active")
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(data: DataSnapshot) {
                            // A missing active node emits nothing, so the chain ends only through
                            // the 10 second timeout below, which OfflineFallback turns into
                            // (false, 0).
                            if (data.value != null) {
                                it.onNext(data.value as Boolean)
                                it.onCompleted()
                            }
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Log.i(TAG, "isUserConnect /active onCancelled: ${error.message}")
                            it.onNext(false)
                            it.onCompleted()
                        }

                    })
        }.flatMap { isConnected ->
            if (isConnected) {
                return@flatMap Observable.just(Pair.create(true, 0L))
            } else {
                return@flatMap Observable.create<Pair<Boolean, Long>> {
                    database.getReference("users/$userId/last_online")
                            .addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(data: DataSnapshot) {
                                    if (data.value != null) {
                                        val lastOnlineValue = data.value as Long
                                        var active = false
                                        // A zero or negative stamp stays inactive. Otherwise the
                                        // user counts as active when DateFormatter.elapsedUnits
                                        // with a 60000 ms (one minute) unit is under 15. Either
                                        // way the pair carries the raw millisecond stamp.
                                        if (lastOnlineValue > 0) {
                                            val lastOnlineTime = DateFormatter.dateFromMillis(lastOnlineValue)
                                            active = DateFormatter.elapsedUnits(lastOnlineTime, 60000L) < 15
                                        }
                                        it.onNext(Pair.create(active, lastOnlineValue))
                                    } else {
                                        // A missing last_online node reads as never seen: (false,
                                        // 0).
                                        it.onNext(Pair.create(false, 0L))
                                    }
                                    it.onCompleted()
                                }

                                override fun onCancelled(error: DatabaseError) {
                                    it.onNext(Pair.create(false, 0L))
                                    it.onCompleted()
                                }

                            })
                }
            }
        }
                .timeout(10, TimeUnit.SECONDS)
                .onErrorResumeNext(OfflineFallback)
    }

    /**
     * Increments without reporting back, because the completion result is ignored.
     */
    fun likeRadio(radio: SoundsRadio) {
        database.reference
                .child("radios/${radio.id}/like_count")
                .runTransaction(object : Transaction.Handler {
                    override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {

                    }

                    // Firebase may rerun this with fresher data until the write commits, so it
                    // derives the new value only from mutableData. A missing count starts at 1,
                    // e.g. null gives 1 and 41 gives 42.
                    override fun doTransaction(mutableData: MutableData): Transaction.Result {
                        val count = mutableData.getValue(Long::class.java)
                        if (count == null) {
                            mutableData.value = 1
                        } else {
                            mutableData.value = count + 1
                        }
                        return Transaction.success(mutableData)
                    }
                })
    }

    fun observeLikeCount(radio: SoundsRadio): Observable<Long> {
        // Removes any listener left at this radio's path before a new one is created.
        stopObservingLikeCount(radio)
        return Observable.create<Long> { subscriber ->

            likeCountListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot?) {
                    // A missing or non-Long value is reported as 0.
                    val count = dataSnapshot?.value as? Long
                    subscriber.onNext(count ?: 0)
                }

                // A cancelled listener completes the stream.
                override fun onCancelled(firebaseError: DatabaseError) {
                    subscriber.onCompleted()
                }
            }
            // The listener is attached on subscribe. Firebase delivers the current value
            // immediately and skip(1) drops it, so only later changes reach subscribers.
            database.getReference("radios/${radio.id}/like_count")
                    .addValueEventListener(likeCountListener)

        }.skip(1) // Skip the initial value
    }

    /**
     * Removes the stored listener from this radio's like_count path. The field itself keeps its
     * reference.
     */
    fun stopObservingLikeCount(radio: SoundsRadio) {
        if (likeCountListener != null) {
            database.getReference("radios/${radio.id}/like_count")
                    .removeEventListener(likeCountListener)
        }
    }

    /**
     * When listening is true, it stores a server timestamp under the radio's listeners node and
     * asks the server to delete it if this client disconnects. When false, it deletes the entry
     * immediately.
     */
    fun setListening(radio: SoundsRadio?, listening: Boolean) {
        if (currentUser == null || radio == null) return
        val userListenerRef = database.getReference("radios/${radio.id}/listeners/" + currentUser?.id)
        if (listening) {
            userListenerRef.setValue(ServerValue.TIMESTAMP)
            userListenerRef.onDisconnect().removeValue()
        } else {
            userListenerRef.removeValue()
        }
    }

    /**
     * Reads the given user's entry once. A Long above 0 gives true; a missing node or any other
     * type fails the cast, and the catch turns that into false.
     */
    fun observeListening(radio: SoundsRadio, user: SoundsUser): Observable<Boolean> {
        return Observable.create<Boolean> {
            database.getReference("radios/${radio.id}/listeners/" + user.id)
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(data: DataSnapshot) {
                            try {
                                it.onNext((data.value as Long) > 0)
                            } catch (e: Exception) {
                                it.onNext(false)
                            }
                            it.onCompleted()
                        }

                        override fun onCancelled(error: DatabaseError) {
                            it.onNext(false)
                            it.onCompleted()
                        }

                    })

        }
    }


    companion object {
        private val TAG = Log.tagFor(FirebaseClient::class.java)
    }


}
