/*
 * Supplies a TopFansFragment with four dependencies: injectMembers takes one value from each
 * provider, in field order, and passes it to a static setter that writes a single field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.artist.fragments.TopFansFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The MembersInjector class for {@link TopFansFragment}
 */
public final class TopFansFragmentInjector implements MembersInjector<TopFansFragment> {

    private Provider<Navigator> navigatorProvider;
    /**
     * Provides the FanAdapter that ends up in the fragment's adapter field.
     */
    private Provider<FanAdapter> fanAdapterProvider;
    private Provider<SoundsRepository> soundsClientProvider;
    private Provider<SoundsMediasClient> mediasClientProvider;

    @Override
    public void injectMembers(final TopFansFragment instance) {
        // A provider that throws stops the injection and leaves the later fields unassigned.
        injectSetNavigator(instance, navigatorProvider.get());
        injectSetFanAdapter(instance, fanAdapterProvider.get());
        injectSetSoundsClient(instance, soundsClientProvider.get());
        injectSetSoundsMediaClient(instance, mediasClientProvider.get());
    }

    public static void injectSetNavigator(TopFansFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSetFanAdapter(TopFansFragment instance, FanAdapter fanAdapter) {
        instance.adapter = fanAdapter;
    }

    public static void injectSetSoundsClient(TopFansFragment instance, SoundsRepository soundsClient) {
        instance.soundsClient = soundsClient;
    }

    /**
     * Writes the fragment's soundsMediaClient field, while the artist user injector's setter of
     * the same name writes a field called mediasClient.
     */
    public static void injectSetSoundsMediaClient(TopFansFragment instance,
                                                  SoundsMediasClient soundsMediaClient) {
        instance.soundsMediaClient = soundsMediaClient;
    }
}
