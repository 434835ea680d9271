// Stand-in for Room's RoomDatabase, built on android.database.sqlite: the generated X_Impl subclass creates the tables.
package android.arch.persistence.room;

import android.arch.persistence.db.FrameworkSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class RoomDatabase {
    private SQLiteOpenHelper openHelper;

    /** Schema version of the generated database (the @Database version). */
    protected abstract int getSchemaVersion();

    protected abstract void createAllTables(SQLiteDatabase db);

    protected abstract void dropAllTables(SQLiteDatabase db);

    void init(Context context, String name, final boolean destructiveMigration) {
        openHelper = new SQLiteOpenHelper(context, name, null, getSchemaVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (!destructiveMigration) {
                    throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                            + " is required but not found.");
                }
                dropAllTables(db);
                createAllTables(db);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public boolean inTransaction() {
        return getDatabase().inTransaction();
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteProgram(getDatabase().compileStatement(sql));
    }

    /** Runs the query with its arguments bound as parameters. */
    public Cursor query(final SupportSQLiteQuery query) {
        // This stub has no main-thread check, unlike the library, which throws
        // IllegalStateException on the main thread unless main-thread queries were allowed.
        return getDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(new FrameworkSQLiteProgram(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.getSql(), new String[0], null);
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private boolean destructiveMigration;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            destructiveMigration = true;
            return this;
        }

        /** Finds the generated class, named like the database class plus "_Impl", as Room does. */
        public T build() {
            String pkg = klass.getPackage() == null ? "" : klass.getPackage().getName();
            String simple = pkg.isEmpty() ? klass.getName() : klass.getName().substring(pkg.length() + 1);
            String implName = (pkg.isEmpty() ? "" : pkg + ".") + simple.replace('$', '_') + "_Impl";
            T db;
            try {
                db = klass.cast(Class.forName(implName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName()
                        + ". " + implName + " does not exist", e);
            }
            db.init(context.getApplicationContext() != null ? context.getApplicationContext() : context, name,
                    destructiveMigration);
            return db;
        }
    }
}
