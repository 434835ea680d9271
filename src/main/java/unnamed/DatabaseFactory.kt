/*
 * Supplies the default FirebaseDatabase instance as a function, for lazy initialization.
 */
package unnamed

import com.google.firebase.database.FirebaseDatabase

internal object DatabaseFactory : () -> FirebaseDatabase {
    override fun invoke(): FirebaseDatabase = FirebaseDatabase.getInstance()
}
