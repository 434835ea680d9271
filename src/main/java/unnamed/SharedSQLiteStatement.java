package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

/**
 * A compiled statement that one caller at a time may reuse: acquire, bind, run, release.
 */
public abstract class SharedSQLiteStatement {
    protected final RoomDatabase database;
    private SupportSQLiteStatement statement;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public synchronized SupportSQLiteStatement acquire() {
        // While the cached statement is lent out, each further caller gets a fresh one, which
        // release then closes.
        if (inUse) {
            return database.compileStatement(createQuery());
        }
        inUse = true;
        // Compiled on first use and kept for later callers.
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public synchronized void release(SupportSQLiteStatement released) {
        // Only the cached statement goes back for reuse. Its bindings are cleared so the next user
        // starts from none.
        if (released == statement) {
            statement.clearBindings();
            inUse = false;
        } else {
            try {
                // The statement is discarded anyway, so a failed close is ignored.
                released.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
