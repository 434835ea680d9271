/*
 * Fills an OnboardingSelectArtistsFragment from five providers: injectMembers casts the untyped
 * instance, and injectFields reads each provider once and writes every value through its own
 * static setter, with no shared helper.
 */
package unnamed;

import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingSelectArtistsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingSelectArtistsFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SelectArtistAdapter> selectArtistAdapterProvider;
  private Provider<SoundsMediasClient> soundsMediasClientProvider;
  private Provider<AlgoliaClient> algoliaClientProvider;
  private Provider<Navigator> navigatorProvider;

  /**
   * Any non-matching instance throws ClassCastException before a provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((OnboardingSelectArtistsFragment) instance);
  }

  /**
   * Repeated calls query the providers again and overwrite the fields; a throwing get leaves the
   * fields after it unset.
   */
  public void injectFields(OnboardingSelectArtistsFragment instance) {
    injectEventTracker(instance, eventTrackerProvider.get());
    injectSelectArtistAdapter(instance, selectArtistAdapterProvider.get());
    injectSoundsMediasClient(instance, soundsMediasClientProvider.get());
    injectAlgoliaClient(instance, algoliaClientProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * EventTracker is stored in statisticsClient, the adapter in adapter and SoundsMediasClient in
   * mediasClient; the fragment is in another package, so these fields must be public.
   */
  public static void injectEventTracker(OnboardingSelectArtistsFragment instance,
      EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectSelectArtistAdapter(OnboardingSelectArtistsFragment instance, SelectArtistAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSoundsMediasClient(OnboardingSelectArtistsFragment instance,
      SoundsMediasClient mediasClient) {
    instance.mediasClient = mediasClient;
  }

  public static void injectAlgoliaClient(OnboardingSelectArtistsFragment instance,
      AlgoliaClient algoliaClient) {
    instance.algoliaClient = algoliaClient;
  }

  /**
   * Stored unchanged, null included; it is the last field set.
   */
  public static void injectNavigator(OnboardingSelectArtistsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
