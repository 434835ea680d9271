/*
 * Fills seven dependency fields of a MiniPlayerView, from the Picasso image loader to the
 * FeatureManager. injectMembers casts its argument to MiniPlayerView and calls injectFields, which
 * reads each of the seven providers once and forwards the result to a static setter writing one
 * field on the view.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.player.mini.MiniPlayerView;

import dagger.MembersInjector;

public final class MiniPlayerViewInjector implements MembersInjector {
  private javax.inject.Provider<Picasso> picassoProvider;

  private javax.inject.Provider<Navigator> sessionProvider;

  /**
   * Supplies the ProfileStore that injectSettings writes to authenticationPrefs.
   */
  private javax.inject.Provider<ProfileStore> settingsProvider;

  private javax.inject.Provider<SoundsLikeManager> queueProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  /**
   * Supplies the SpotifyPrefs that injectDownload writes to spotifyPrefs.
   */
  private javax.inject.Provider<SpotifyPrefs> downloadProvider;

  private javax.inject.Provider<FeatureManager> featureManagerProvider;

  @Override
  public void injectMembers(Object object) {
    injectFields((MiniPlayerView) object);
  }

  /**
   * Writes follow these lines, Picasso first and FeatureManager last; a get() that throws leaves
   * the later fields as they were.
   */
  public void injectFields(MiniPlayerView instance) {
    injectPicasso(instance, picassoProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectQueue(instance, queueProvider.get());
    injectData(instance, dataProvider.get());
    injectDownload(instance, downloadProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectPicasso(MiniPlayerView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSession(MiniPlayerView instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettings(MiniPlayerView instance,
      ProfileStore authenticationPrefs) {

    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * Stores the SoundsLikeManager in soundsLikeManager.
   */
  public static void injectQueue(MiniPlayerView instance, SoundsLikeManager soundsLikeManager) {
    instance.soundsLikeManager = soundsLikeManager;
  }

  /**
   * The EventTracker parameter is called dataClient here but lands in statisticsClient.
   */
  public static void injectData(MiniPlayerView instance, EventTracker dataClient) {
    instance.statisticsClient = dataClient;
  }

  public static void injectDownload(MiniPlayerView instance, SpotifyPrefs spotifyPrefs) {
    instance.spotifyPrefs = spotifyPrefs;
  }

  public static void injectFeatureManager(MiniPlayerView instance,
      FeatureManager featureManager) {

    instance.featureManager = featureManager;
  }
}
