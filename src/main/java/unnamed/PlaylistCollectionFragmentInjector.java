/*
 * Fills a PlaylistCollectionFragment with five dependencies: a Navigator, a SoundsRepository, a
 * SoundsApiClient, a PlaylistAdapter and a HomeContext. The constructor keeps one provider for
 * each; injectMembers casts the target and injectFields reads each provider once and hands the
 * value to a static setter that assigns one field.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.HomeContext;
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionFragment;

import dagger.MembersInjector;

public final class PlaylistCollectionFragmentInjector implements MembersInjector {
  /**
   * Supplies the Navigator that injectSession stores in navigator.
   */
  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  /**
   * Supplies the SoundsApiClient that injectPlaylist stores in soundsEndpointClient.
   */
  private javax.inject.Provider<SoundsApiClient> playlistProvider;

  /**
   * Supplies the PlaylistAdapter that injectCollection stores in playlistCollectionAdapter.
   */
  private javax.inject.Provider<PlaylistAdapter> collectionProvider;

  private javax.inject.Provider<HomeContext> homeContextProvider;

  public PlaylistCollectionFragmentInjector(javax.inject.Provider<Navigator> sessionProvider, javax.inject.Provider<SoundsRepository> libraryProvider, javax.inject.Provider<SoundsApiClient> playlistProvider, javax.inject.Provider<PlaylistAdapter> collectionProvider, javax.inject.Provider<HomeContext> homeContextProvider) {
    this.sessionProvider = sessionProvider;
    this.libraryProvider = libraryProvider;
    this.playlistProvider = playlistProvider;
    this.collectionProvider = collectionProvider;
    this.homeContextProvider = homeContextProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((PlaylistCollectionFragment) object);
  }

  /**
   * Fields are written in the listed order, ending with homeContext; a provider that throws leaves
   * its field and those after it unwritten.
   */
  public void injectFields(PlaylistCollectionFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectPlaylist(instance, playlistProvider.get());
    injectCollection(instance, collectionProvider.get());
    injectHomeContext(instance, homeContextProvider.get());
  }

  public static void injectSession(PlaylistCollectionFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibrary(PlaylistCollectionFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  public static void injectPlaylist(PlaylistCollectionFragment instance,
      SoundsApiClient soundsEndpointClient) {

    instance.soundsEndpointClient = soundsEndpointClient;
  }

  public static void injectCollection(PlaylistCollectionFragment instance,
      PlaylistAdapter playlistCollectionAdapter) {

    instance.playlistCollectionAdapter = playlistCollectionAdapter;
  }

  /**
   * The HomeContext is stored as received; nothing here checks it for null.
   */
  public static void injectHomeContext(PlaylistCollectionFragment instance,
      HomeContext homeContext) {

    instance.homeContext = homeContext;
  }
}
