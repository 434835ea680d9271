package unnamed;

/**
 * The app's base of Room databases; the work is done by Room's RoomDatabase.
 */
public abstract class RoomDatabase extends android.arch.persistence.room.RoomDatabase {
}
