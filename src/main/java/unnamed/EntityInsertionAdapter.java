package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;

/**
 * Inserts entities with the statement of createQuery(), bind() giving each entity's values as parameters.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * The row id that executeInsert returns is dropped.
     */
    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * An array goes through the Iterable insert. An empty one inserts nothing.
     */
    public final void insert(T[] entities) {
        insert(java.util.Arrays.asList(entities));
    }

    /**
     * One statement is acquired for all entities and bound again for each. No transaction is
     * opened here, so rows inserted before a failure are not undone by this method.
     */
    public final void insert(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
