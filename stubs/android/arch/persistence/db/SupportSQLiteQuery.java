// Stand-in for Room's SupportSQLiteQuery: SQL text whose arguments are bound into the program that runs it.
package android.arch.persistence.db;

/**
 * This stub lacks the library's getArgCount().
 */
public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
