/*
 * Sets seven dependencies on an ArtistUserFragment from providers: injectMembers asks each
 * provider for one value in turn and passes it to a matching static setter that writes a single
 * field of the fragment. The static setters can also be called on their own to set one field
 * directly, without going through the providers.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.artist.ArtistUserFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The MembersInjector class for {@link ArtistUserFragment}
 */
public final class ArtistUserFragmentInjector implements MembersInjector<ArtistUserFragment> {
    /**
     * One provider per fragment field; each get() result is handed to the setter of the same name
     * below.
     */
    private Provider<Picasso> picassoProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<SoundsRepository> soundsClientProvider;
    private Provider<SoundsMediasClient> mediasClientProvider;
    private Provider<EventTracker> statisticsClientProvider;
    private Provider<ProfileStore> authPreferencesProvider;
    private Provider<FeatureManager> featureManagerProvider;

    @Override
    public void injectMembers(final ArtistUserFragment instance) {
        // Fields are assigned in declaration order, so if a provider throws, every field after it
        // stays unassigned.
        injectSetPicasso(instance, picassoProvider.get());
        injectSetNavigator(instance, navigatorProvider.get());
        // The SoundsRepository from this provider is stored in the fragment's soundsClient field.
        injectSetSoundsClient(instance, soundsClientProvider.get());
        injectSetSoundsMediaClient(instance, mediasClientProvider.get());
        injectSetStatisticsClient(instance, statisticsClientProvider.get());
        injectSetAuthPreferences(instance, authPreferencesProvider.get());
        injectSetFeatureManager(instance, featureManagerProvider.get());
    }

    public static void injectSetPicasso(ArtistUserFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectSetNavigator(ArtistUserFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSetSoundsClient(ArtistUserFragment instance, SoundsRepository soundsClient) {
        instance.soundsClient = soundsClient;
    }

    public static void injectSetSoundsMediaClient(ArtistUserFragment instance, SoundsMediasClient soundsMediaClient) {
        // The setter is named for a media client but writes the fragment's mediasClient field.
        instance.mediasClient = soundsMediaClient;
    }

    public static void injectSetStatisticsClient(ArtistUserFragment instance, EventTracker statisticsClient) {
        instance.statisticsClient = statisticsClient;
    }

    public static void injectSetAuthPreferences(ArtistUserFragment instance, ProfileStore authenticationPrefs) {
        // The ProfileStore is stored in the authenticationPrefs field, although the provider and
        // setter are named for auth preferences.
        instance.authenticationPrefs = authenticationPrefs;
    }

    public static void injectSetFeatureManager(ArtistUserFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }
}
