package com.syvinix.soundsapp.domain.user.contact

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.domain.common.BaseDao

@Dao
interface ContactDao : BaseDao<SoundsContact> {
    /**
     * COUNT on a column skips rows where universal_user_id is null.
     */
    @Transaction
    @Query(value = "SELECT COUNT(universal_user_id) FROM contacts")
    fun contactsCount(): Int

    @Transaction
    @Query(value = "DELETE FROM contacts")
    fun deleteAll()

    /**
     * @param contactId the universal user id to search.
     * Returns a single [SoundsContact] matching the id given as parameter,
     * if there is no match, returns null.
     * @return the contact matching the given id or null if no match was found.
     */
    @Transaction
    @Query(value = "SELECT * FROM contacts WHERE universal_user_id = :contactId")
    operator fun get(contactId: String): SoundsContact?

    @Query(value = "SELECT * FROM contacts")
    fun getAll(): List<SoundsContact>

    /**
     * REPLACE overwrites a row whose key already exists, so duplicates in the list end with the
     * last one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(objs: List<SoundsContact>)

    /**
     * Update the contacts of this dao with the contacts passed as parameters.
     *
     * @param contacts the new list of contacts.
     */
    @Transaction
    fun updateAll(contacts: List<SoundsContact>) {
        // Deleting before inserting makes the table hold exactly the given list afterwards;
        // contacts absent from it are dropped, and the @Transaction on this method keeps readers
        // from seeing the empty table in between.
        deleteAll()
        insertAll(contacts)
    }

    /**
     * Update the invite count from the given contact.
     *
     * @param inviteCount the new invite count.
     * @param name the name of the contact.
     */
    @Query(value = "UPDATE contacts SET invited_count = :inviteCount WHERE universal_user_id = :universalId OR name = :name")
    fun updateInviteCount(universalId: Int, name: String, inviteCount: Int)
}
