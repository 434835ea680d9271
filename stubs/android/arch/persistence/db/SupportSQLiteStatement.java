// Stand-in for Room's SupportSQLiteStatement: a compiled write statement (on android.database.sqlite.SQLiteStatement).
package android.arch.persistence.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
