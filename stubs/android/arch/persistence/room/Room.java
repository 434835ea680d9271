// Stand-in for Room's entry point: a builder whose build() returns the generated X_Impl database.
package android.arch.persistence.room;

import android.content.Context;

public class Room {
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass,
            String name) {
        // A null or blank name passes through here; the library rejects it with
        // IllegalArgumentException.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
