/*
 * Provides a PlaylistTracksFragment with seven dependencies: a Navigator, a repository, a tracks
 * adapter, a like manager, an event tracker and two prefs stores. injectMembers casts the target
 * and injectFields asks every provider once, forwarding each value to a static setter that assigns
 * one fragment field.
 */
package unnamed;

import com.syvinix.soundsapp.ui.playlist.component.PlaylistTracksFragment;

import dagger.MembersInjector;

public final class PlaylistTracksFragmentInjector implements MembersInjector {
  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<PlaylistTracksAdapter> tracksProvider;

  /**
   * Supplies the SoundsLikeManager that injectQueue writes to likeManager.
   */
  private javax.inject.Provider<SoundsLikeManager> queueProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  /**
   * Supplies the ProfileStore that injectSettings writes to authenticationPrefs.
   */
  private javax.inject.Provider<ProfileStore> settingsProvider;

  /**
   * Supplies the SoundsPrefs that injectTracker writes to generalPrefs.
   */
  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((PlaylistTracksFragment) object);
  }

  /**
   * The seven writes follow this order; if one provider throws, its field and all that follow keep
   * their old values.
   */
  public void injectFields(PlaylistTracksFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectTracks(instance, tracksProvider.get());
    injectQueue(instance, queueProvider.get());
    injectData(instance, dataProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectSession(PlaylistTracksFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibrary(PlaylistTracksFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectTracks(PlaylistTracksFragment instance,
      PlaylistTracksAdapter playlistTracksAdapter) {

    instance.playlistTracksAdapter = playlistTracksAdapter;
  }

  /**
   * Stores the SoundsLikeManager in likeManager, whatever the method name says.
   */
  public static void injectQueue(PlaylistTracksFragment instance,
      SoundsLikeManager likeManager) {

    instance.likeManager = likeManager;
  }

  public static void injectData(PlaylistTracksFragment instance,
      EventTracker statisticsClient) {

    instance.statisticsClient = statisticsClient;
  }

  public static void injectSettings(PlaylistTracksFragment instance,
      ProfileStore authenticationPrefs) {

    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * The SoundsPrefs is kept in generalPrefs, the field name the settings, search result and radio
   * player injectors here also use for SoundsPrefs.
   */
  public static void injectTracker(PlaylistTracksFragment instance,
      SoundsPrefs generalPrefs) {

    instance.generalPrefs = generalPrefs;
  }
}
