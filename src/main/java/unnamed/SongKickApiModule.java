package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.syvinix.soundsapp.data.songkick.SongKickAPI;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Dagger module for the SongKick REST client.
 */
@Module
public class SongKickApiModule {

    @Provides
    @Singleton
    SongKickAPI provideSongKickApi(OkHttpClient client) {
        // IDENTITY naming keeps JSON keys matching the Java field names exactly.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        return new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.BASIC).setConverter(new GsonConverter(gson)).setClient(new OkClient(client)).setEndpoint(System.getProperty("sounds.songkick.url", "http://api.songkick.com/api/3.0/")).setRequestInterceptor(new RequestInterceptor() {
			public void intercept(RequestInterceptor.RequestFacade request) {
				// Every request gets the apikey query parameter appended.
				request.addQueryParam("apikey", "YOUR_SONGKICK_API_KEY");
			}

		}).build().create(SongKickAPI.class);
    }
}
