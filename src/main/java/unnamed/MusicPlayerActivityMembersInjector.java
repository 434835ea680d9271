/*
 * Fills a MusicPlayerActivity: injectMembers casts the untyped instance and injectFields takes one
 * value from each of ten providers. The first eight go with the activity to
 * ActivityInjectionHelper.injectMembers, and the last two, an EventBus and PlaylistPrefs, are
 * written straight into public activity fields.
 */
package unnamed;

import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;
import com.syvinix.soundsapp.ui.player.full.MusicPlayerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerActivityMembersInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<BillingClient> billingClientProvider;
  private Provider<FacebookAuth> facebookAuthProvider;
  private Provider<InstallTracker> installTrackerProvider;
  private Provider<SpotifyAuthManager> spotifyAuthManagerProvider;
  private Provider<AuthTokenManager> authTokenManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<PlaylistPrefs> playlistPrefsProvider;

  /**
   * A wrong instance type throws ClassCastException before any provider is read.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((MusicPlayerActivity) instance);
  }

  /**
   * The helper calls come first, in declaration order; if any get throws, eventBus and
   * playlistPrefs are left unset. Each call reads every provider again.
   */
  public void injectFields(MusicPlayerActivity instance) {
    ActivityInjectionHelper.injectMembers(instance, navigatorProvider.get());
    ActivityInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, soundsPrefsProvider.get());
    ActivityInjectionHelper.injectMembers(instance, billingClientProvider.get());
    ActivityInjectionHelper.injectMembers(instance, facebookAuthProvider.get());
    ActivityInjectionHelper.injectMembers(instance, installTrackerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, spotifyAuthManagerProvider.get());
    ActivityInjectionHelper.injectMembers(instance, authTokenManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPlaylistPrefs(instance, playlistPrefsProvider.get());
  }

  /**
   * Writes the field as given with no null check; as MusicPlayerActivity is in another package,
   * the field must remain public.
   */
  public static void injectEventBus(MusicPlayerActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPlaylistPrefs(MusicPlayerActivity instance, PlaylistPrefs playlistPrefs) {
    instance.playlistPrefs = playlistPrefs;
  }
}
