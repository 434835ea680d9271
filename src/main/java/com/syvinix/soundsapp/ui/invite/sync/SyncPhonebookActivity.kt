package com.syvinix.soundsapp.ui.invite.sync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.contact.SyncContactFirebaseClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.loading.fabloading.FabLoadingView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ContactsHelper
import unnamed.ContactsLoader
import unnamed.SoundsRepository
import java.util.Locale
import javax.inject.Inject

/**
 * Syncs the phone book: reads the contacts, sends them to the server, which files them under a
 * key, then waits for the matched contacts under that key. Closes with RESULT_OK once they are
 * there, RESULT_CANCELED when the sync failed.
 */
class SyncPhonebookActivity : BaseActivity() {

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var contactsManager: ContactsLoader
    @Inject internal lateinit var syncContactFirebaseClient: SyncContactFirebaseClient
    @Inject lateinit var contactsHelper: ContactsHelper

    lateinit var layout: View
    lateinit var emoji: TextView
    lateinit var loadingView: FabLoadingView

    private var syncSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_sync_phonebook)
        ButterKnife.bind(this)
        emoji.text = "\uD83D\uDCD6"
        sync()
    }

    private fun sync() {
        // All contacts are collected into one list for a single request. first() ends the stream
        // once the first matched list arrives under the key. The subscription is kept so onDestroy
        // can stop it and no result or toast comes after the screen is gone.
        syncSubscription = contactsManager.contacts
                .toList()
                .flatMap { contacts -> soundsClient.checkContacts(countryCode(), contacts) }
                .flatMap { holder ->
                    val key = holder.firebaseKey
                    // A response without a key fails the sync, so the screen closes with
                    // RESULT_CANCELED.
                    if (key == null) Observable.error(IllegalStateException("No key for the synced contacts"))
                    else syncContactFirebaseClient.loadContacts(key)
                }
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts ->
                    Log.d(TAG, "Phone book synced, ${contacts.size} contacts matched")
                    setResult(Activity.RESULT_OK)
                    finish()
                }, { e ->
                    Log.d(TAG, "Phone book sync failed: $e")
                    Toast.makeText(this, R.string.some_error, Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                })
    }

    private fun countryCode(): String {
        val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The SIM's country comes first. With no SIM country, the device locale's country is used.
        // Example: "fr" from the SIM gives "FR".
        val iso = telephony?.simCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        // Locale.ROOT keeps the casing the same whatever the device locale is; a Turkish locale,
        // for one, cases "i" differently.
        return iso.uppercase(Locale.ROOT)
    }

    override fun onDestroy() {
        // Stops the sync so no finish or toast follows destruction.
        syncSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(SyncPhonebookActivity::class.java)

        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, SyncPhonebookActivity::class.java)
    }
}
