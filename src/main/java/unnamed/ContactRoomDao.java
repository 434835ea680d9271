/*
 * Stores, reads and removes SoundsContact rows in the contacts table, mapping each contact's
 * thirteen properties to the columns named in its SQL strings. The constructor builds one
 * statement object per write operation, each pairing fixed SQL with a bind method, and the public
 * methods drive them against the database held in __db. Every write method, and also get and
 * contactsCount, runs between beginTransaction and endTransaction and marks success only after its
 * work returns without throwing; getAll queries without a transaction. Avatar passes through
 * UriConverter and the phone and email lists through StringListConverter in both directions, so
 * the write and read sides must stay in step.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.syvinix.soundsapp.data.user.SoundsContact;
import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of contact dao
 */
public class ContactRoomDao implements ContactDao {
    /**
     * Database used by every method for transactions and queries; all the statement objects below
     * are built on it too.
     */
    private final RoomDatabase __db;
    /**
     * Upsert statement (INSERT OR REPLACE), used by the single insert and by insertAll: a row that
     * conflicts with a uniqueness constraint is replaced instead of raising an error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSoundsContact;
    /**
     * Strict insert (INSERT OR ABORT), used only by the varargs insert: a constraint conflict
     * aborts the statement with an error rather than replacing the existing row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSoundsContact_1;
    /**
     * Deletes one row chosen only by the contact's universal_user_id; no other field of the
     * contact takes part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSoundsContact;
    /**
     * Rewrites every column of the row whose universal_user_id equals the contact's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSoundsContact;
    /**
     * Sets invited_count on rows matching an id or a name; used by updateInviteCount.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateInviteCount;
    /**
     * Empties the whole contacts table; used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds all seven statement objects once against the given database; their SQL text stays
     * fixed for the object's lifetime.
     */
    public ContactRoomDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSoundsContact = new EntityInsertionAdapter<SoundsContact>(database) {
            @Override
            public String createQuery() {
                // The placeholder order defines the bind indexes: 1 avatar, 2 phones, 3
                // first_valid_phone, 4 invited_count, then firstName through profile_picture_url
                // as 5 to 13, with universal_user_id at 11. Adding or moving a column needs the
                // same change in bind and in the other two full-row statements.
                return "INSERT OR REPLACE INTO `contacts`(`avatar`,`phones`,`first_valid_phone`,`invited_count`,`firstName`,`lastName`,`emails`,`company`,`birthday`,`artistId`,`universal_user_id`,`name`,`profile_picture_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SoundsContact contact) {
                // Avatar is stored as text; a null from the converter becomes SQL NULL rather than
                // a string.
                String avatar = UriConverter.uriToString(contact.getAvatar());
                if (avatar == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, avatar);
                }

                // The phones list is stored as one JSON text value, which getAll and get turn back
                // into a list with StringListConverter.fromJson.
                String phones = StringListConverter.toJson(contact.getPhones());
                if (phones == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, phones);
                }

                if (contact.getFirstValidPhone() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getFirstValidPhone());
                }

                // invited_count is bound with no null check, so it is always written as an
                // integer.
                statement.bindLong(4, contact.getInvitedCount());
                if (contact.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getFirstName());
                }

                if (contact.getLastName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contact.getLastName());
                }

                String emails = StringListConverter.toJson(contact.getEmails());
                if (emails == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, emails);
                }

                if (contact.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, contact.getCompany());
                }

                if (contact.getBirthday() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, contact.getBirthday());
                }

                if (contact.getArtistId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, contact.getArtistId());
                }

                // Index 11 is universal_user_id, the key that delete, update and get select rows
                // by.
                if (contact.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, contact.getId());
                }

                if (contact.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, contact.getName());
                }

                if (contact.getProfilePicture() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, contact.getProfilePicture());
                }

            }
        };
        this.__insertionAdapterOfSoundsContact_1 = new EntityInsertionAdapter<SoundsContact>(database) {
            @Override
            public String createQuery() {
                // Same column list and bind layout as the upsert above; only the conflict clause
                // differs.
                return "INSERT OR ABORT INTO `contacts`(`avatar`,`phones`,`first_valid_phone`,`invited_count`,`firstName`,`lastName`,`emails`,`company`,`birthday`,`artistId`,`universal_user_id`,`name`,`profile_picture_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SoundsContact contact) {
                // Binding must match the upsert's index for index, since both fill the same column
                // list.
                String avatar = UriConverter.uriToString(contact.getAvatar());
                if (avatar == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, avatar);
                }

                String phones = StringListConverter.toJson(contact.getPhones());
                if (phones == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, phones);
                }

                if (contact.getFirstValidPhone() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getFirstValidPhone());
                }

                statement.bindLong(4, contact.getInvitedCount());
                if (contact.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getFirstName());
                }

                if (contact.getLastName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contact.getLastName());
                }

                String emails = StringListConverter.toJson(contact.getEmails());
                if (emails == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, emails);
                }

                if (contact.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, contact.getCompany());
                }

                if (contact.getBirthday() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, contact.getBirthday());
                }

                if (contact.getArtistId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, contact.getArtistId());
                }

                if (contact.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, contact.getId());
                }

                if (contact.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, contact.getName());
                }

                if (contact.getProfilePicture() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, contact.getProfilePicture());
                }

            }
        };
        this.__deletionAdapterOfSoundsContact = new EntityDeletionOrUpdateAdapter<SoundsContact>(database) {
            @Override
            public String createQuery() {
                // In SQL, a comparison with NULL is never true, so a contact with a null id
                // deletes nothing.
                return "DELETE FROM `contacts` WHERE `universal_user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SoundsContact contact) {
                if (contact.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, contact.getId());
                }

            }
        };
        this.__updateAdapterOfSoundsContact = new EntityDeletionOrUpdateAdapter<SoundsContact>(database) {
            @Override
            public String createQuery() {
                // Fourteen placeholders: 1 to 13 set the columns in the insert order and 14 is the
                // WHERE key. universal_user_id is set to the same id it is matched on, so the row
                // keeps its key.
                return "UPDATE OR ABORT `contacts` SET `avatar` = ?,`phones` = ?,`first_valid_phone` = ?,`invited_count` = ?,`firstName` = ?,`lastName` = ?,`emails` = ?,`company` = ?,`birthday` = ?,`artistId` = ?,`universal_user_id` = ?,`name` = ?,`profile_picture_url` = ? WHERE `universal_user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SoundsContact contact) {
                String avatar = UriConverter.uriToString(contact.getAvatar());
                if (avatar == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, avatar);
                }

                String phones = StringListConverter.toJson(contact.getPhones());
                if (phones == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, phones);
                }

                if (contact.getFirstValidPhone() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getFirstValidPhone());
                }

                statement.bindLong(4, contact.getInvitedCount());
                if (contact.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getFirstName());
                }

                if (contact.getLastName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contact.getLastName());
                }

                String emails = StringListConverter.toJson(contact.getEmails());
                if (emails == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, emails);
                }

                if (contact.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, contact.getCompany());
                }

                if (contact.getBirthday() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, contact.getBirthday());
                }

                if (contact.getArtistId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, contact.getArtistId());
                }

                // The id at index 11 is the new column value; the same id is bound again at 14 to
                // pick the row.
                if (contact.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, contact.getId());
                }

                if (contact.getName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, contact.getName());
                }

                if (contact.getProfilePicture() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, contact.getProfilePicture());
                }

                // Index 14 feeds the WHERE clause; with a null id nothing matches and no row
                // changes.
                if (contact.getId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, contact.getId());
                }

            }
        };
        this.__preparedStmtOfUpdateInviteCount = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Either condition selects a row, so one call may change several rows: with name
                // "Ann", every row named Ann is updated whatever its id.
                return "UPDATE contacts SET invited_count = ? WHERE universal_user_id = ? OR name = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every contact row is removed.
                return "DELETE FROM contacts";
            }
        };
    }

    /**
     * Writes one contact through the upsert, so a conflicting existing row is replaced instead of
     * an error being thrown.
     */
    @Override
    public void insert(SoundsContact contact) {
        // Each write follows the same pattern: begin, do the work, mark success, then end in
        // finally, so an exception skips setTransactionSuccessful yet still reaches
        // endTransaction.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSoundsContact.insert(contact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Inserts all given contacts with INSERT OR ABORT in one transaction; a conflict on any of
     * them throws out of the try, so success is never marked for the batch.
     */
    @Override
    public void insert(SoundsContact... contacts) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSoundsContact_1.insert(contacts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Unlike the varargs insert, the list goes through the upsert, so contacts that conflict with
     * stored rows replace them.
     */
    @Override
    public void insertAll(List<SoundsContact> contacts) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSoundsContact.insert(contacts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Removes the row whose universal_user_id equals the contact's id; every other field of the
     * argument is ignored.
     */
    @Override
    public void delete(SoundsContact contact) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfSoundsContact.handle(contact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Overwrites every stored column of the matching row from the contact, writing NULL wherever a
     * field or its converted value is null.
     */
    @Override
    public void update(SoundsContact contact) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfSoundsContact.handle(contact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Runs the interface's updateAll inside one transaction, so success is marked once for all of
     * its work, and not at all if it throws.
     */
    @Override
    public void updateAll(List<SoundsContact> contacts) {
        this.__db.beginTransaction();

        try {
            // default implementation of the Kotlin interface
            ContactDao.DefaultImpls.updateAll(this, contacts);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Sets invited_count to invitedCount on every row matching userId or name.
     */
    @Override
    public void updateInviteCount(int userId, String name, int invitedCount) {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even when binding or execution throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateInviteCount.acquire();
        this.__db.beginTransaction();

        try {
            // Bind order follows the SQL: the count first, then the id, then the name.
            statement.bindLong(1, invitedCount);
            statement.bindLong(2, userId);
            // A null name binds SQL NULL, which matches no name, so only the id condition can
            // select rows.
            if (name == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, name);
            }

            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateInviteCount.release(statement);
        }

    }

    /**
     * Deletes every contact row with the shared statement, using the same acquire and release
     * pattern as updateInviteCount.
     */
    @Override
    public void deleteAll() {
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }

    }

    /**
     * Reads the whole table into a list in cursor order, without a transaction; an empty table
     * gives an empty list, never null.
     */
    @Override
    public List<SoundsContact> getAll() {
        // The 0 matches the query having no placeholders.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM contacts", 0);
        Cursor cursor = this.__db.query(query);

        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the table lacks any of these columns.
            int avatarIndex = cursor.getColumnIndexOrThrow("avatar");
            int phonesIndex = cursor.getColumnIndexOrThrow("phones");
            int firstValidPhoneIndex = cursor.getColumnIndexOrThrow("first_valid_phone");
            int invitedCountIndex = cursor.getColumnIndexOrThrow("invited_count");
            int firstNameIndex = cursor.getColumnIndexOrThrow("firstName");
            int lastNameIndex = cursor.getColumnIndexOrThrow("lastName");
            int emailsIndex = cursor.getColumnIndexOrThrow("emails");
            int companyIndex = cursor.getColumnIndexOrThrow("company");
            int birthdayIndex = cursor.getColumnIndexOrThrow("birthday");
            int artistIdIndex = cursor.getColumnIndexOrThrow("artistId");
            int idIndex = cursor.getColumnIndexOrThrow("universal_user_id");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int profilePictureIndex = cursor.getColumnIndexOrThrow("profile_picture_url");
            // The list is presized to the cursor's row count.
            List<SoundsContact> contacts = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                SoundsContact contact = new SoundsContact();
                // Each row reverses the write-side conversions: the avatar text goes back through
                // UriConverter, and the phones and emails JSON go back to lists.
                contact.setAvatar(UriConverter.parseUri(cursor.getString(avatarIndex)));
                contact.setPhones(StringListConverter.fromJson(cursor.getString(phonesIndex)));
                contact.setFirstValidPhone(cursor.getString(firstValidPhoneIndex));
                contact.setInvitedCount(cursor.getInt(invitedCountIndex));
                contact.setFirstName(cursor.getString(firstNameIndex));
                contact.setLastName(cursor.getString(lastNameIndex));
                contact.setEmails(StringListConverter.fromJson(cursor.getString(emailsIndex)));
                contact.setCompany(cursor.getString(companyIndex));
                contact.setBirthday(cursor.getString(birthdayIndex));
                contact.setArtistId(cursor.getString(artistIdIndex));
                contact.setId(cursor.getString(idIndex));
                contact.setName(cursor.getString(nameIndex));
                contact.setProfilePicture(cursor.getString(profilePictureIndex));
                contacts.add(contact);
            }

            return contacts;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed even when
            // a conversion throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one contact by universal_user_id and returns it, or null when no row matches.
     */
    @Override
    public SoundsContact get(String id) {
        // The 1 matches the single placeholder bound just below.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM contacts WHERE universal_user_id = ?", 1);
        // A null id binds SQL NULL; since a comparison with NULL matches nothing, the method then
        // returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }

        // Unlike getAll, this read runs inside a transaction.
        this.__db.beginTransaction();

        try {
            Cursor cursor = this.__db.query(query);

            try {
                int avatarIndex = cursor.getColumnIndexOrThrow("avatar");
                int phonesIndex = cursor.getColumnIndexOrThrow("phones");
                int firstValidPhoneIndex = cursor.getColumnIndexOrThrow("first_valid_phone");
                int invitedCountIndex = cursor.getColumnIndexOrThrow("invited_count");
                int firstNameIndex = cursor.getColumnIndexOrThrow("firstName");
                int lastNameIndex = cursor.getColumnIndexOrThrow("lastName");
                int emailsIndex = cursor.getColumnIndexOrThrow("emails");
                int companyIndex = cursor.getColumnIndexOrThrow("company");
                int birthdayIndex = cursor.getColumnIndexOrThrow("birthday");
                int artistIdIndex = cursor.getColumnIndexOrThrow("artistId");
                int idIndex = cursor.getColumnIndexOrThrow("universal_user_id");
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                int profilePictureIndex = cursor.getColumnIndexOrThrow("profile_picture_url");
                SoundsContact contact;
                // Only the first row is read; any further rows with the same id are ignored.
                if (cursor.moveToFirst()) {
                    contact = new SoundsContact();
                    contact.setAvatar(UriConverter.parseUri(cursor.getString(avatarIndex)));
                    contact.setPhones(StringListConverter.fromJson(cursor.getString(phonesIndex)));
                    contact.setFirstValidPhone(cursor.getString(firstValidPhoneIndex));
                    contact.setInvitedCount(cursor.getInt(invitedCountIndex));
                    contact.setFirstName(cursor.getString(firstNameIndex));
                    contact.setLastName(cursor.getString(lastNameIndex));
                    contact.setEmails(StringListConverter.fromJson(cursor.getString(emailsIndex)));
                    contact.setCompany(cursor.getString(companyIndex));
                    contact.setBirthday(cursor.getString(birthdayIndex));
                    contact.setArtistId(cursor.getString(artistIdIndex));
                    contact.setId(cursor.getString(idIndex));
                    contact.setName(cursor.getString(nameIndex));
                    contact.setProfilePicture(cursor.getString(profilePictureIndex));
                } else {
                    contact = null;
                }

                // Success is marked whether a contact was found or not; only an exception leaves
                // it unmarked.
                this.__db.setTransactionSuccessful();
                return contact;
            } finally {
                // The cursor and query are freed before the outer finally ends the transaction.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose universal_user_id is not null, because COUNT over a column
     * skips NULLs.
     */
    @Override
    public int contactsCount() {
        // Stays 0 if the cursor yields no row.
        int count = 0;
        SqlQuery query = SqlQuery.acquire("SELECT COUNT(universal_user_id) FROM contacts", 0);
        this.__db.beginTransaction();

        try {
            Cursor cursor = this.__db.query(query);

            try {
                if (cursor.moveToFirst()) {
                    // Column 0 holds the single COUNT result.
                    count = cursor.getInt(0);
                }

                this.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }

        return count;
    }
}
