/*
 * Builds the singleton Retrofit 1 clients for the Sounds backend and the external catalog APIs,
 * along with the track set provider that uses some of those clients. Every REST client here shares
 * the injected OkHttpClient, BASIC logging and an error handler that wraps failures in
 * ApiException. The clients differ in endpoint, converter and request interceptor. The three
 * interceptors all begin with addCommonHeaders and then add authorization: the gateway sends
 * client credentials and Basic auth, while the other two send a bearer token from SoundsPrefs.
 * Tokens are read inside intercept on every request, so a token saved after a client is built
 * still reaches that client's later calls.
 */
package com.syvinix.soundsapp.domain.sounds

import android.content.Context
import com.squareup.okhttp.Credentials
import com.squareup.okhttp.OkHttpClient
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.itunes.ItunesAPI
import com.syvinix.soundsapp.data.itunes.ItunesRSSAPI
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.SoundsAPI
import com.syvinix.soundsapp.data.sounds.SoundsGatewayAPI
import com.syvinix.soundsapp.data.sounds.SoundsMediasAPI
import com.syvinix.soundsapp.data.sounds.analytics.SoundsAnalyticsAPI
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import com.syvinix.soundsapp.domain.user.FeatureResolver
import dagger.Provides
import javax.inject.Singleton
import retrofit.ErrorHandler
import retrofit.RequestInterceptor
import retrofit.RestAdapter
import retrofit.client.OkClient
import retrofit.converter.GsonConverter
import unnamed.API_URL
import unnamed.API_VERSION
import unnamed.ApiException
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import unnamed.GsonHolder
import unnamed.SoundcloudArtistFilter as SoundcloudClient
import unnamed.SoundsRepository
import unnamed.SoundsApiClient as SoundsEndpointClient
import unnamed.SoundsPrefs
import unnamed.SpotifyTrackSetProvider as SpotifyAPIClient
import unnamed.buildServiceUrl
import unnamed.getSimCountryCode
import unnamed.isNotNullOrEmpty

@dagger.Module
class SoundsModule {

    /**
     * Builds the provider from the repository, search and endpoint clients, then registers one
     * converter per Source key for the three sources listed below.
     */
    @Provides
    @Singleton
    fun provideTrackSetProvider(
            soundsClient: SoundsRepository,
            algoliaClient: AlgoliaClient,
            soundsEndpointClient: SoundsEndpointClient,
            soundCloudClient: SoundcloudClient,
            spotifyAPIClient: SpotifyAPIClient,
            itunesClient: ItunesClient
    ): SoundsTrackSetProvider {
        return SoundsTrackSetProvider(soundsClient, algoliaClient, soundsEndpointClient).apply {
            registerConverter(Source.SOUNDCLOUD, soundCloudClient)
            registerConverter(Source.SPOTIFY, spotifyAPIClient)
            registerConverter(Source.ITUNES, itunesClient)
        }
    }

    /**
     * The client id and secret depend on appContext.enabled, while both branches point at API_URL,
     * so only the credentials change. The result feeds the gateway interceptor's client headers
     * and is the endpoint for provideSoundsApi and provideAnalyticsApi.
     */
    @Provides
    @Singleton
    fun provideSoundsConsts(
            appContext: AppContext
    ): SoundsRepository.ClientConfig =
            if (appContext.enabled) {
                SoundsRepository.ClientConfig(
                        id = "CLIENT_ID_PLACEHOLDER_1",
                        secret = "CLIENT_SECRET_PLACEHOLDER_1",
                        endPoint = API_URL
                )
            } else {
                SoundsRepository.ClientConfig(
                        id = "CLIENT_ID_PLACEHOLDER_2",
                        secret = "CLIENT_SECRET_PLACEHOLDER_2",
                        endPoint = API_URL
                )
            }

    /**
     * The gateway client authenticates with the client key and secret plus Basic credentials
     * rather than a bearer token.
     */
    @Provides
    @Singleton
    fun provideGatewayApi(
            httpClient: OkHttpClient,
            consts: SoundsRepository.ClientConfig,
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): SoundsGatewayAPI {
        // No converter is set, so responses go through the RestAdapter's default converter. The
        // endpoint comes from the GATEWAY type, not from consts.endPoint.
        val adapter = RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(createGatewayInterceptor(appContext, context, generalPrefs, featureResolver, consts))
                .setClient(OkClient(httpClient))
                .setErrorHandler(ErrorHandler { ApiException(it) })
                .setEndpoint(SoundsServiceAPIType.GATEWAY.buildServiceUrl())
                .build()

        return adapter.create(SoundsGatewayAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideMediasApi(
            httpClient: OkHttpClient,
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): SoundsMediasAPI {
        // Goes through buildRestAdapter with MEDIAS, so this client gets the services interceptor
        // and the default converter.
        return buildRestAdapter(
                httpClient,
                appContext,
                context,
                generalPrefs,
                featureResolver,
                SoundsServiceAPIType.MEDIAS
        ).create(SoundsMediasAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideSoundsApi(
            httpClient: OkHttpClient,
            consts: SoundsRepository.ClientConfig,
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): SoundsAPI {
        // This client shares its base URL with the analytics client but parses JSON with the
        // shared Gson from GsonHolder. Its authorization comes from the access-token interceptor,
        // which also sends X-Accept-Version.
        return RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(createAccessTokenInterceptor(appContext, context, generalPrefs, featureResolver))
                .setConverter(GsonConverter(GsonHolder.getGson()))
                .setClient(OkClient(httpClient))
                .setErrorHandler(ErrorHandler { ApiException(it) })
                .setEndpoint(consts.endPoint)
                .build()
                .create(SoundsAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideItunesApi(
            httpClient: OkHttpClient
    ): ItunesAPI {
        // With this policy a Kotlin field such as trackName is read from the JSON key track_name.
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        return RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(GsonConverter(gson))
                .setClient(OkClient(httpClient))
                .setErrorHandler(ErrorHandler { ApiException(it) })
                .setEndpoint(ItunesAPI.ITUNES_API)
                .build()
                .create(ItunesAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideItunesRssApi(
            httpClient: OkHttpClient
    ): ItunesRSSAPI {
        // This uses the same naming policy as provideItunesApi, but each provider builds its own
        // Gson instance.
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        return RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(GsonConverter(gson))
                .setClient(OkClient(httpClient))
                .setErrorHandler(ErrorHandler { ApiException(it) })
                .setEndpoint(ItunesRSSAPI.ITUNES_RSS_API)
                .build()
                .create(ItunesRSSAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideAnalyticsApi(
            httpClient: OkHttpClient,
            consts: SoundsRepository.ClientConfig,
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): SoundsAnalyticsAPI {
        // A plain Gson is used here, so JSON keys must match field names exactly, unlike the
        // underscore policy above. In this provider consts supplies only the endpoint;
        // authorization comes from the services interceptor.
        val gson = GsonBuilder()
                .create()
        return RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(createServicesInterceptor(appContext, context, generalPrefs, featureResolver))
                .setConverter(GsonConverter(gson))
                .setClient(OkClient(httpClient))
                .setErrorHandler(ErrorHandler { ApiException(it) })
                .setEndpoint(consts.endPoint)
                .build()
                .create(SoundsAnalyticsAPI::class.java)
    }

    /**
     * id holds a lowercase service name; buildServiceUrl turns a constant into the endpoint used
     * by buildRestAdapter and by the gateway client.
     */
    enum class SoundsServiceAPIType(val id: String) {
        GATEWAY("gateway"),
        MEDIAS("medias"),
        CUSTOMERS("customers")
    }

    /**
     * Shared builder for per-service clients: it applies the services interceptor, keeps the
     * default converter and takes its endpoint from the type's buildServiceUrl.
     */
    private fun buildRestAdapter(
            httpClient: OkHttpClient,
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver,
            soundsServiceAPIType: SoundsServiceAPIType
    ) = RestAdapter.Builder()
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setRequestInterceptor(createServicesInterceptor(appContext, context, generalPrefs, featureResolver))
            .setClient(OkClient(httpClient))
            .setErrorHandler(ErrorHandler { ApiException(it) })
            .setEndpoint(soundsServiceAPIType.buildServiceUrl())
            .build()

    /**
     * Every interceptor calls this first, so all Sounds requests carry the same device, app,
     * country and subscription headers. The values are read per request, so a new SIM country or
     * subscription state appears on the next call.
     */
    private fun addCommonHeaders(
            appContext: AppContext,
            context: Context,
            featureResolver: FeatureResolver,
            request: RequestInterceptor.RequestFacade
    ) {
        with(request) {
            addHeader("X-Sounds-Device-Id", appContext.androidUuid)
            addHeader("X-Sounds-Device-Os", "android")
            addHeader("X-Sounds-App-Id", "com.example.musicapp")
            addHeader("X-Sounds-App-Version", "1.94.4")
            addHeader("X-Sounds-Country-Code", context.getSimCountryCode())
            addHeader("X-Sounds-Is-Subscriber",
                    when {
                        // VIP is checked before pro, so a user for whom both checks return true is
                        // reported as vip.
                        featureResolver.hasVipSubscription() -> "vip"
                        featureResolver.hasProSubscription() -> "pro"
                        else -> "none"
                    })
        }
    }

    /**
     * Used only by the SoundsAPI client.
     */
    private fun createAccessTokenInterceptor(
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): RequestInterceptor = object : RequestInterceptor {
        override fun intercept(request: RequestInterceptor.RequestFacade) {
            addCommonHeaders(appContext, context, featureResolver, request)
            with(request) {
                addHeader("X-Accept-Version", API_VERSION)
                // The bearer header is added whenever the stored token is non-null. With no token
                // the request carries only the common headers and X-Accept-Version.
                generalPrefs.getGatewayAccessToken()?.token?.let { token ->
                    Log.d("ACCESS_TOKEN --->", "Bearer: <hidden>")
                    request.addHeader("Authorization", "Bearer $token")
                }
            }
        }
    }


    /**
     * Used only by the gateway client; the consts passed in supply the key and secret headers.
     */
    private fun createGatewayInterceptor(
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver,
            consts: SoundsRepository.ClientConfig
    ): RequestInterceptor = object : RequestInterceptor {
        override fun intercept(request: RequestInterceptor.RequestFacade) {
            addCommonHeaders(appContext, context, featureResolver, request)
            with(request) {
                addHeader("X-Sounds-Client-Key", consts.id)
                addHeader("X-Sounds-Client-Secret", consts.secret)
                // Facebook users authenticate with their token, everyone else anonymously
                val authHeader: String =
                        generalPrefs.getFacebookAccessToken()?.let {
                            // Credentials.basic yields "Basic " followed by the Base64 of
                            // "user:password", so the stored token travels as the password.
                            Credentials.basic("facebook-user", it)
                        } ?: Credentials.basic(
                                "anonymous-user",
                                ""
                        )
                // The header value itself is kept out of the log.
                Log.d("GATEWAY_ACCESS_TOKEN --->", "<hidden>")
                addHeader("Authorization", authHeader)
            }
        }
    }

    /**
     * Shared by the medias and analytics clients; it works like the access-token interceptor but
     * without X-Accept-Version.
     */
    private fun createServicesInterceptor(
            appContext: AppContext,
            context: Context,
            generalPrefs: SoundsPrefs,
            featureResolver: FeatureResolver
    ): RequestInterceptor = object : RequestInterceptor {
        override fun intercept(request: RequestInterceptor.RequestFacade) {
            addCommonHeaders(appContext, context, featureResolver, request)
            with(request) {
                // takeIf drops any token that fails isNotNullOrEmpty, a check the access-token
                // interceptor does not make, so such a token adds no Authorization header here.
                generalPrefs.getGatewayAccessToken()?.token?.takeIf { it.isNotNullOrEmpty() }?.let { token ->
                    Log.d("SERVICES_ACCESS_TOKEN --->", "Bearer: <hidden>")
                    request.addHeader("Authorization", "Bearer $token")
                }
            }
        }
    }

}
