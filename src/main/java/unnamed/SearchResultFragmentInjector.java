/*
 * Fills seventeen dependency fields of a SearchResultFragment, covering an event bus, image
 * loading, navigation, prefs stores, a results adapter and clients such as AlgoliaClient and
 * ItunesClient. The constructor stores one provider per dependency; injectMembers casts its
 * argument and calls injectFields, which reads each provider once, in constructor order, and
 * passes the value to a static setter that assigns one field. Several provider and setter names do
 * not match the type they carry, so the field written is best read from the setter body.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.ui.search.SearchResultFragment;

import dagger.MembersInjector;

public final class SearchResultFragmentInjector implements MembersInjector {
  /**
   * Supplies the EventBus that injectConfig writes to bus.
   */
  private javax.inject.Provider<EventBus> configProvider;

  private javax.inject.Provider<Picasso> picassoProvider;

  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<SoundsPrefs> trackerProvider;

  /**
   * Supplies the EventTracker that injectData writes to statisticsClient.
   */
  private javax.inject.Provider<EventTracker> dataProvider;

  private javax.inject.Provider<FeatureManager> featureManagerProvider;

  private javax.inject.Provider<AlgoliaClient> algoliaProvider;

  /**
   * Supplies the SearchResultAdapter used by injectSearchState.
   */
  private javax.inject.Provider<SearchResultAdapter> searchStateProvider;

  private javax.inject.Provider<SearchHistoryPrefs> navigatorProvider;

  /**
   * Supplies the TrackSetRepository that injectSearchHistory writes to trackSetResolver.
   */
  private javax.inject.Provider<TrackSetRepository> searchHistoryProvider;

  /**
   * Supplies the LibraryRequirementsValidator that injectAlbumStore writes to
   * libraryRequirementsValider.
   */
  private javax.inject.Provider<LibraryRequirementsValidator> albumStoreProvider;

  private javax.inject.Provider<CoachMarkPrefs> viewModelProvider;

  /**
   * Supplies the SoundcloudArtistFilter that injectSearchIndex writes to soundCloudClient.
   */
  private javax.inject.Provider<SoundcloudArtistFilter> searchIndexProvider;

  /**
   * Supplies the SpotifyTrackSetProvider that injectRecommendations writes to spotifyAPIClient.
   */
  private javax.inject.Provider<SpotifyTrackSetProvider> recommendationsProvider;

  private javax.inject.Provider<ItunesClient> itunesProvider;

  /**
   * Supplies the ReviewDialogPrefs that injectLyrics writes to reviewPrefs.
   */
  private javax.inject.Provider<ReviewDialogPrefs> lyricsProvider;

  /**
   * Parameters are stored one to one under the same names; this parameter order is also the order
   * in which injectFields reads the providers.
   */
  public SearchResultFragmentInjector(javax.inject.Provider<EventBus> configProvider, javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<Navigator> sessionProvider, javax.inject.Provider<SoundsRepository> libraryProvider, javax.inject.Provider<SoundsPrefs> trackerProvider, javax.inject.Provider<EventTracker> dataProvider, javax.inject.Provider<FeatureManager> featureManagerProvider, javax.inject.Provider<AlgoliaClient> algoliaProvider, javax.inject.Provider<SearchResultAdapter> searchStateProvider, javax.inject.Provider<SearchHistoryPrefs> navigatorProvider, javax.inject.Provider<TrackSetRepository> searchHistoryProvider, javax.inject.Provider<LibraryRequirementsValidator> albumStoreProvider, javax.inject.Provider<CoachMarkPrefs> viewModelProvider, javax.inject.Provider<SoundcloudArtistFilter> searchIndexProvider, javax.inject.Provider<SpotifyTrackSetProvider> recommendationsProvider, javax.inject.Provider<ItunesClient> itunesProvider, javax.inject.Provider<ReviewDialogPrefs> lyricsProvider) {
    this.configProvider = configProvider;
    this.picassoProvider = picassoProvider;
    this.sessionProvider = sessionProvider;
    this.libraryProvider = libraryProvider;
    this.trackerProvider = trackerProvider;
    this.dataProvider = dataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.algoliaProvider = algoliaProvider;
    this.searchStateProvider = searchStateProvider;
    this.navigatorProvider = navigatorProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.albumStoreProvider = albumStoreProvider;
    this.viewModelProvider = viewModelProvider;
    this.searchIndexProvider = searchIndexProvider;
    this.recommendationsProvider = recommendationsProvider;
    this.itunesProvider = itunesProvider;
    this.lyricsProvider = lyricsProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Anything other than a SearchResultFragment makes the cast throw ClassCastException before
    // any provider runs.
    injectFields((SearchResultFragment) object);
  }

  /**
   * Seventeen get() calls, each right before its setter, from the EventBus to the
   * ReviewDialogPrefs; a provider that throws leaves its field and all later ones unwritten, while
   * the earlier fields stay set on a half-filled fragment.
   */
  public void injectFields(SearchResultFragment instance) {
    injectConfig(instance, configProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLibrary(instance, libraryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectData(instance, dataProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectAlgolia(instance, algoliaProvider.get());
    injectSearchState(instance, searchStateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSearchHistory(instance, searchHistoryProvider.get());
    injectAlbumStore(instance, albumStoreProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSearchIndex(instance, searchIndexProvider.get());
    injectRecommendations(instance, recommendationsProvider.get());
    injectItunes(instance, itunesProvider.get());
    injectLyrics(instance, lyricsProvider.get());
  }

  /**
   * Writes the EventBus to bus; being first in injectFields, it is set before any other field.
   */
  public static void injectConfig(SearchResultFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(SearchResultFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSession(SearchResultFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLibrary(SearchResultFragment instance,
      SoundsRepository soundsClient) {

    instance.soundsClient = soundsClient;
  }

  /**
   * Despite the name, the SoundsPrefs goes into generalPrefs.
   */
  public static void injectTracker(SearchResultFragment instance,
      SoundsPrefs generalPrefs) {

    instance.generalPrefs = generalPrefs;
  }

  public static void injectData(SearchResultFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void injectFeatureManager(SearchResultFragment instance,
      FeatureManager featureManager) {

    instance.featureManager = featureManager;
  }

  public static void injectAlgolia(SearchResultFragment instance,
      AlgoliaClient algoliaClient) {

    instance.algoliaClient = algoliaClient;
  }

  /**
   * Stores the SearchResultAdapter in resultAdapter.
   */
  public static void injectSearchState(SearchResultFragment instance,
      SearchResultAdapter resultAdapter) {

    instance.resultAdapter = resultAdapter;
  }

  /**
   * Despite its name, this stores SearchHistoryPrefs in searchHistoryPrefs and sets no navigator; the
   * navigator goes through injectSession.
   */
  public static void injectNavigator(SearchResultFragment instance, SearchHistoryPrefs searchHistoryPrefs) {
    instance.searchHistoryPrefs = searchHistoryPrefs;
  }

  /**
   * The TrackSetRepository is stored in trackSetResolver; nothing about search history is written.
   */
  public static void injectSearchHistory(SearchResultFragment instance,
      TrackSetRepository trackSetResolver) {

    instance.trackSetResolver = trackSetResolver;
  }

  /**
   * Stores the LibraryRequirementsValidator in libraryRequirementsValider, spelled as the fragment
   * declares it.
   */
  public static void injectAlbumStore(SearchResultFragment instance,
      LibraryRequirementsValidator libraryRequirementsValider) {

    instance.libraryRequirementsValider = libraryRequirementsValider;
  }

  /**
   * The CoachMarkPrefs goes into coachMarkPrefs; no view model is set.
   */
  public static void injectViewModel(SearchResultFragment instance,
      CoachMarkPrefs coachMarkPrefs) {

    instance.coachMarkPrefs = coachMarkPrefs;
  }

  /**
   * The SoundcloudArtistFilter is stored in soundCloudClient, not in any search index field.
   */
  public static void injectSearchIndex(SearchResultFragment instance,
      SoundcloudArtistFilter soundCloudClient) {

    instance.soundCloudClient = soundCloudClient;
  }

  /**
   * The SpotifyTrackSetProvider lands in spotifyAPIClient.
   */
  public static void injectRecommendations(SearchResultFragment instance,
      SpotifyTrackSetProvider spotifyAPIClient) {

    instance.spotifyAPIClient = spotifyAPIClient;
  }

  /**
   * Stores the ItunesClient as given, with no null check, like every setter here.
   */
  public static void injectItunes(SearchResultFragment instance, ItunesClient itunesClient) {
    instance.itunesClient = itunesClient;
  }

  /**
   * Despite the method name, the ReviewDialogPrefs is stored in reviewPrefs; this is the final
   * write of injectFields.
   */
  public static void injectLyrics(SearchResultFragment instance,
      ReviewDialogPrefs reviewPrefs) {

    instance.reviewPrefs = reviewPrefs;
  }
}
