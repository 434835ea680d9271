package unnamed;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;

/**
 * A read query of a DAO: its SQL with "?" placeholders and the values bound to them.
 */
public final class SqlQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String sql;
    private final Object[] args;

    private SqlQuery(String sql, int argCount) {
        this.sql = sql;
        // Bind indexes start at 1 as in SQLite, so slot 0 is never used; argCount 2 gives an array
        // of 3.
        this.args = new Object[argCount + 1];
    }

    /**
     * Always builds a new query; nothing is pooled, and release only clears the bound values.
     */
    public static SqlQuery acquire(String sql, int argCount) {
        return new SqlQuery(sql, argCount);
    }

    @Override public String getSql() { return sql; }
    @Override public void bindNull(int index) { args[index] = null; }
    @Override public void bindLong(int index, long value) { args[index] = value; }
    @Override public void bindDouble(int index, double value) { args[index] = value; }
    @Override public void bindString(int index, String value) { args[index] = value; }
    @Override public void bindBlob(int index, byte[] value) { args[index] = value; }
    @Override public void clearBindings() { java.util.Arrays.fill(args, null); }
    @Override public void close() { }

    public void release() {
        clearBindings();
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i);
            } else if (arg instanceof Long) {
                program.bindLong(i, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(i, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(i, (String) arg);
            } else {
                program.bindBlob(i, (byte[]) arg);
            }
        }
    }
}
