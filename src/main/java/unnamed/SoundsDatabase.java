package unnamed;

/**
 * Base of the app's Room database (AppDatabase); Room generates its AppDatabase_Impl.
 */
public abstract class SoundsDatabase extends RoomDatabase {
}
