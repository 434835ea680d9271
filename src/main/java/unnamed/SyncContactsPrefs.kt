/*
 * Stores the phonebook contact list as one JSON string. The Gson instance has a Uri adapter
 * registered, so Uri fields are serialized through UriJsonAdapter.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvinix.soundsapp.data.contact.SyncContactFirebase
import javax.inject.Inject

class SyncContactsPrefs @Inject constructor(context: Context) :
        BasePreferences(context, "sync.contacts.prefs") {

    private val gson: Gson = GsonBuilder().registerTypeAdapter(Uri::class.java, UriJsonAdapter()).create()

    fun setPhonebookContacts(userList: List<SyncContactFirebase>?) {
        // Putting a null string is equivalent to removing the key, so passing null clears the
        // stored list rather than saving a value.
        if (userList == null) {
            prefs.edit().putString(USER_LIST_KEY, null).apply()
        } else {
            prefs.edit().putString(USER_LIST_KEY, gson.toJson(userList)).apply()
        }
    }

    companion object {
        private val USER_LIST_KEY = "user_list_phonebook"
        private val PHONEBOOK_KEY = "phonebook_contacts"
    }
}
