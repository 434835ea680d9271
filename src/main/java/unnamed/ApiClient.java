/*
 * Wraps one service object of type T, either an instance handed to mock or one built from an
 * interface class by a builder chain given an HTTP client, an endpoint URL and a converter made
 * from a customised Gson. get returns that same object on every call.
 */
package unnamed;

import com.digits.sdk.android.internal.PostProcessingTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

public class ApiClient<T> {
    private final T service;

    /**
     * A null instance raises IllegalArgumentException rather than NullPointerException.
     */
    static <I> ApiClient<I> mock(I mockInterface) {
        if (mockInterface == null) {
            throw new IllegalArgumentException("mock interface must not be null");
        }
        return new ApiClient<>(mockInterface);
    }

    ApiClient(final Class<T> apiClass, final OkHttpClient client) {
        // Uses a default DigitsApiEndpoint for the base URL.
        this(apiClass, client, new DigitsApiEndpoint());
    }

    ApiClient(final Class<T> apiClass, final OkHttpClient client, DigitsApiEndpoint endpoint) {

        final Gson digitsGson = new GsonBuilder()
                .registerTypeAdapterFactory(new StringTypeAdapter())
                .registerTypeAdapterFactory(new JsonTypeAdapter())
                .registerTypeAdapterFactory(new PostProcessingTypeAdapterFactory())
                .create();

        eif retrofit = new eif.a()
                .a(client)
                .a(endpoint.getUrl())
                .a(eii.a(digitsGson))
                .a();

        this.service = retrofit.a(apiClass);
    }


    public T get() {
        return service;
    }

    private ApiClient(T service) {
        this.service = service;
    }
}
