/*
 * Fills eight dependency fields of a PlaylistFragment, among them an image loader, a Navigator, a
 * repository and several prefs stores. injectMembers casts its argument and calls injectFields,
 * which asks each provider once, in field order, and forwards the value to a static setter that
 * writes one field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistFragment;

import dagger.MembersInjector;

public final class PlaylistFragmentInjector implements MembersInjector {
  private javax.inject.Provider<Picasso> picassoProvider;

  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<PlaylistPrefs> playlistPrefsProvider;

  /**
   * Supplies the BranchLinkManager that injectPlayback writes to branchClient.
   */
  private javax.inject.Provider<BranchLinkManager> playbackProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<ProfileStore> settingsProvider;

  /**
   * Supplies the SoundsPrefs that injectTracker writes to soundsPrefs.
   */
  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((PlaylistFragment) object);
  }

  /**
   * Eight get() calls, each followed by its setter; Picasso is written first and the SoundsPrefs
   * last, and a throw stops the rest.
   */
  public void injectFields(PlaylistFragment instance) {
    injectPicasso(instance, picassoProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectPlaylistPrefs(instance, playlistPrefsProvider.get());
    injectPlayback(instance, playbackProvider.get());
    injectData(instance, dataProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectPicasso(PlaylistFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSession(PlaylistFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibrary(PlaylistFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectPlaylistPrefs(PlaylistFragment instance,
      PlaylistPrefs playlistPrefs) {

    instance.playlistPrefs = playlistPrefs;
  }

  /**
   * Despite the method name, the value is the BranchLinkManager and the field is branchClient.
   */
  public static void injectPlayback(PlaylistFragment instance,
      BranchLinkManager branchClient) {

    instance.branchClient = branchClient;
  }

  public static void injectData(PlaylistFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectSettings(PlaylistFragment instance,
      ProfileStore authenticationPrefs) {

    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * The parameter is named dataClient but holds SoundsPrefs and is written to soundsPrefs.
   */
  public static void injectTracker(PlaylistFragment instance, SoundsPrefs dataClient) {
    instance.soundsPrefs = dataClient;
  }
}
