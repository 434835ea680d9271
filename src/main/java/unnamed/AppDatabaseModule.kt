/*
 * Supplies one AppDatabase and its contactDao to Dagger. Both providers read the same lazy value,
 * so the database is built on the first request and then reused by this module instance.
 */
package unnamed

import android.app.Application
import com.syvinix.soundsapp.common.AppDatabase
import com.syvinix.soundsapp.domain.user.contact.ContactDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppDatabaseModule(app: Application) {
    /**
     * Kotlin's lazy synchronizes by default, so concurrent first calls from both providers still
     * build the database only once.
     */
    private val appDatabaseLazy: Lazy<AppDatabase> = lazy {
        DatabaseBuilderFactory
                .databaseBuilder(app, AppDatabase::class.java, "app_db")
                .configure()
                .build()
    }

    @Singleton
    @Provides
    fun getAppDatabase(): AppDatabase {
        return resolveAppDatabase()
    }

    @Singleton
    @Provides
    fun getContactDao(): ContactDao {
        return resolveAppDatabase().contactDao
    }

    private fun resolveAppDatabase(): AppDatabase {
        return appDatabaseLazy.value
    }
}
