// Stand-in for Room's OnConflictStrategy: the conflict clauses an @Insert or @Update may use.
package android.arch.persistence.room;

public @interface OnConflictStrategy {
    int REPLACE = 1;
    int ROLLBACK = 2;
    int ABORT = 3;
    int FAIL = 4;
    int IGNORE = 5;
}
