package com.syvinix.soundsapp.common;

import android.database.sqlite.SQLiteDatabase;

import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import unnamed.ContactRoomDao;

/**
 * The database class that Room generates for AppDatabase: the contacts table of SoundsContact
 * (version 3) and its DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile ContactDao _contactDao;

    @Override
    protected int getSchemaVersion() {
        // Must match the schema created below; changing the table means raising this number.
        return 3;
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        // universal_user_id is the primary key, so a second contact with the same id conflicts
        // with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`avatar` TEXT, `phones` TEXT, "
                + "`first_valid_phone` TEXT NOT NULL, `invited_count` INTEGER NOT NULL, `firstName` TEXT, "
                + "`lastName` TEXT, `emails` TEXT, `company` TEXT, `birthday` TEXT, `artistId` TEXT, "
                + "`universal_user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `profile_picture_url` TEXT, "
                + "PRIMARY KEY(`universal_user_id`))");
    }

    @Override
    protected void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `contacts`");
    }

    @Override
    public ContactDao getContactDao() {
        // The volatile field lets this fast path skip the lock; the check under the lock makes
        // sure only one DAO is made.
        if (_contactDao != null) {
            return _contactDao;
        }
        synchronized (this) {
            if (_contactDao == null) {
                _contactDao = new ContactRoomDao(this);
            }
            return _contactDao;
        }
    }
}
