/*
 * Holds a nullable Firebase key read from JSON, with a setter private to the class.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FirebaseKeyHolder {
    @SerializedName("firebase_key")
    var firebaseKey: String? = null
        private set
}
