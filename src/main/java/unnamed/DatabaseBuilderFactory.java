package unnamed;

import android.arch.persistence.room.Room;
import android.content.Context;

/**
 * Makes builders of Room databases; build() returns the generated X_Impl class.
 */
public final class DatabaseBuilderFactory {
    private DatabaseBuilderFactory() {
    }

    public static <T extends RoomDatabase> Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        // Room's own builder is wrapped; configure() must come before build() for the destructive
        // fallback to apply.
        return new Builder<>(Room.databaseBuilder(context, klass, name));
    }

    public static final class Builder<T extends RoomDatabase> {
        private final android.arch.persistence.room.RoomDatabase.Builder<T> builder;

        Builder(android.arch.persistence.room.RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        /**
         * No migrations are given, so a schema change rebuilds the tables (the contacts are synced again).
         */
        public Builder<T> configure() {
            builder.fallbackToDestructiveMigration();
            return this;
        }

        public T build() {
            // Each call opens a new database instance.
            return builder.build();
        }
    }
}
