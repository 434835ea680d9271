package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.app.AppContext;

import java.io.File;
import java.util.Arrays;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings: the application and its context, the preferences, the HTTP stack and
 * the clients built on them.
 */
@Module
public class AppModule {

    /**
     * 20 MiB: 20 × 1024 × 1024 = 20,971,520 bytes of response cache.
     */
    private static final long HTTP_CACHE_SIZE = 20L * 1024 * 1024;

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    /**
     * The application itself, so long-lived objects built from it hold no activity.
     */
    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    SoundsPrefs provideGeneralPrefs() {
        return new SoundsPrefs(application);
    }

    /**
     * Unscoped: each call makes a new EventBus.
     */
    @Provides
    EventBus provideEventBus() {
        return new EventBus();
    }

    @SuppressLint("HardwareIds")
    @Provides
    AppContext provideAppContext(Context context, SoundsPrefs generalPrefs) {
        // ANDROID_ID may be null; it is turned into an empty string so AppContext always gets a
        // value.
        String androidUuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new AppContext(androidUuid == null ? "" : androidUuid, true, Arrays.asList(Build.SUPPORTED_ABIS));
    }

    @Provides
    Cache provideHttpCache(Context context) {
        // Lives under the cache directory, which the system may clear when storage runs low.
        return new Cache(new File(context.getCacheDir(), "http"), HTTP_CACHE_SIZE);
    }

    @Provides
    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient client = new OkHttpClient();
        client.setCache(cache);
        return client;
    }

    @Provides
    Picasso providePicasso(OkHttpClient client) {
        // Picasso downloads through the shared client, so images use its disk cache.
        return new Picasso.Builder(application).downloader(new OkHttpDownloader(client)).build();
    }

    @Provides
    FirebaseClient provideSoundsAuth(AuthTokenManager soundsAuthManager, ProfileStore authenticationPrefs) {
        return new FirebaseClient(soundsAuthManager, authenticationPrefs);
    }

    @Provides
    FfmpegRunner provideKeyValueStore(Context context) {
        return new FfmpegRunner(context);
    }

    @Provides
    MessengerClient provideMessengerClient(Context context) {
        // The URLs are read from AppConfig, so their System properties must be set before this
        // first runs.
        return new MessengerClient(
                new SoundsConversationRepository(new MessengerPacketRouter(), new ConversationStore(context)),
                new MessengerNotifier(context),
                AppConfig.MESSENGER_URL, AppConfig.API_URL, AppConfig.CUSTOMERS_API_URL, 0L);
    }
}
