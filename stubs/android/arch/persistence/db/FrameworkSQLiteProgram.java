// Stand-in for Room's framework program: a SupportSQLiteStatement over android.database.sqlite.SQLiteProgram/SQLiteStatement.
package android.arch.persistence.db;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteProgram implements SupportSQLiteStatement {
    private final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override public void bindNull(int index) { program.bindNull(index); }
    @Override public void bindLong(int index, long value) { program.bindLong(index, value); }
    @Override public void bindDouble(int index, double value) { program.bindDouble(index, value); }
    @Override public void bindString(int index, String value) { program.bindString(index, value); }
    @Override public void bindBlob(int index, byte[] value) { program.bindBlob(index, value); }
    @Override public void clearBindings() { program.clearBindings(); }
    @Override public void close() { program.close(); }

    private SQLiteStatement statement() {
        // This fails with ClassCastException when a query program is wrapped; the library's
        // FrameworkSQLiteProgram has no execute methods.
        return (SQLiteStatement) program;
    }

    @Override public void execute() { statement().execute(); }
    @Override public int executeUpdateDelete() { return statement().executeUpdateDelete(); }
    @Override public long executeInsert() { return statement().executeInsert(); }
    @Override public long simpleQueryForLong() { return statement().simpleQueryForLong(); }
    @Override public String simpleQueryForString() { return statement().simpleQueryForString(); }
}
