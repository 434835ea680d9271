/*
 * Gives an ArtistsFragment its four dependencies: injectMembers pulls one value from each provider
 * and passes it to a static setter that assigns a single field.
 */
package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist;
import com.syvinix.soundsapp.ui.artist.ArtistsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The MembersInjector class for {@link ArtistsFragment}
 */
public final class ArtistsFragmentInjector implements MembersInjector<ArtistsFragment> {
    private Provider<Navigator> navigatorProvider;
    private Provider<SoundsRepository> soundsClientProvider;
    private Provider<EventTracker> statisticsClientProvider;
    /**
     * Supplies the list adapter of SoundsProfileInfoArtist items, which ends up in the fragment's
     * adapter field.
     */
    private Provider<GenericListAdapter<SoundsProfileInfoArtist>> artistPagerProvider;

    @Override
    public void injectMembers(final ArtistsFragment instance) {
        // Each provider is asked once per injection, in field order; an exception stops the
        // remaining assignments.
        injectSetNavigator(instance, navigatorProvider.get());
        injectSetSoundsClient(instance, soundsClientProvider.get());
        injectSetStatisticsClient(instance, statisticsClientProvider.get());
        injectSetArtistPager(instance, artistPagerProvider.get());
    }

    public static void injectSetNavigator(ArtistsFragment instance,
                                          Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSetSoundsClient(ArtistsFragment instance,
                                             SoundsRepository soundsClient) {
        instance.soundsClient = soundsClient;
    }

    public static void injectSetStatisticsClient(ArtistsFragment instance,
                                                 EventTracker statisticsClient) {
        instance.statisticsClient = statisticsClient;
    }

    /**
     * Despite the pager name, this setter assigns the fragment's adapter field.
     */
    public static void injectSetArtistPager(ArtistsFragment instance,
                                            GenericListAdapter<SoundsProfileInfoArtist> adapter) {
        instance.adapter = adapter;
    }
}
