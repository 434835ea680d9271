/*
 * Fills a FullMusicPlayerFragment from sixteen providers supplied to the constructor.
 * injectMembers casts the untyped instance and calls injectFields, which takes one value from each
 * provider in declaration order. The first two values go through FragmentInjectionHelper and the
 * other fourteen through the static setters below, each of which writes one public fragment field.
 * The setters can also be called alone to set a single field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment;
import com.syvinix.soundsapp.ui.player.full.adapter.MusicCardAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector, so injectMembers receives Object and the fragment type is
 * only checked at the cast.
 */
public final class FullMusicPlayerFragmentMembersInjector implements MembersInjector {
  /**
   * Providers are stored without null checks; a null one fails with NullPointerException only when
   * injectFields reaches its get call.
   */
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<SoundsPrefs> soundsPrefsProvider;
  private Provider<CoachMarkPrefs> coachMarkPrefsProvider;
  private Provider<ArtistImageRepository> artistImageRepositoryProvider;
  private Provider<MusicCardAdapter> musicCardAdapterProvider;
  private Provider<PlaylistPrefs> playlistPrefsProvider;
  private Provider<FeedRegistry> feedRegistryProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<TrackAdapter> trackAdapterProvider;
  private Provider<BranchLinkManager> branchLinkManagerProvider;
  private Provider<StatusBus> statusBusProvider;
  private Provider<SoundsMoodsManager> trackMoodManagerProvider;
  private Provider<MoodChangeHub> moodChangeHubProvider;

  /**
   * Each argument is kept as given; with sixteen positional parameters of distinct Provider types,
   * a wrong order is rejected by the compiler.
   */
  public FullMusicPlayerFragmentMembersInjector(Provider<EventTracker> eventTrackerProvider, Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider, Provider<SoundsRepository> soundsRepositoryProvider, Provider<SoundsPrefs> soundsPrefsProvider, Provider<CoachMarkPrefs> coachMarkPrefsProvider, Provider<ArtistImageRepository> artistImageRepositoryProvider, Provider<MusicCardAdapter> musicCardAdapterProvider, Provider<PlaylistPrefs> playlistPrefsProvider, Provider<FeedRegistry> feedRegistryProvider, Provider<ProfileStore> profileStoreProvider, Provider<TrackAdapter> trackAdapterProvider, Provider<BranchLinkManager> branchLinkManagerProvider, Provider<StatusBus> statusBusProvider, Provider<SoundsMoodsManager> trackMoodManagerProvider, Provider<MoodChangeHub> moodChangeHubProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.coachMarkPrefsProvider = coachMarkPrefsProvider;
    this.artistImageRepositoryProvider = artistImageRepositoryProvider;
    this.musicCardAdapterProvider = musicCardAdapterProvider;
    this.playlistPrefsProvider = playlistPrefsProvider;
    this.feedRegistryProvider = feedRegistryProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.trackAdapterProvider = trackAdapterProvider;
    this.branchLinkManagerProvider = branchLinkManagerProvider;
    this.statusBusProvider = statusBusProvider;
    this.trackMoodManagerProvider = trackMoodManagerProvider;
    this.moodChangeHubProvider = moodChangeHubProvider;
  }

  /**
   * A non-fragment instance throws ClassCastException here before any provider is queried.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((FullMusicPlayerFragment) instance);
  }

  /**
   * get is called once per provider on every call, so injecting twice queries all sixteen again
   * and overwrites the fields; if one get throws, the fields after it stay unset.
   */
  public void injectFields(FullMusicPlayerFragment instance) {
    // EventTracker and Navigator are passed to the shared FragmentInjectionHelper instead of a
    // setter in this class.
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectCoachMarkPrefs(instance, coachMarkPrefsProvider.get());
    injectArtistImageRepository(instance, artistImageRepositoryProvider.get());
    injectMusicCardAdapter(instance, musicCardAdapterProvider.get());
    injectPlaylistPrefs(instance, playlistPrefsProvider.get());
    injectFeedRegistry(instance, feedRegistryProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectTrackAdapter(instance, trackAdapterProvider.get());
    injectBranchLinkManager(instance, branchLinkManagerProvider.get());
    injectStatusBus(instance, statusBusProvider.get());
    injectTrackMoodManager(instance, trackMoodManagerProvider.get());
    injectMoodChangeHub(instance, moodChangeHubProvider.get());
  }

  /**
   * Stores the bus as given, null included; the fragment field is written from another package, so
   * it has to stay public.
   */
  public static void injectEventBus(FullMusicPlayerFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  /**
   * The repository lands in the field named soundsClient.
   */
  public static void injectSoundsRepository(FullMusicPlayerFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * SoundsPrefs is kept in the fragment's generalPrefs field.
   */
  public static void injectSoundsPrefs(FullMusicPlayerFragment instance, SoundsPrefs generalPrefs) {
    instance.generalPrefs = generalPrefs;
  }

  public static void injectCoachMarkPrefs(FullMusicPlayerFragment instance, CoachMarkPrefs coachMarkPrefs) {
    instance.coachMarkPrefs = coachMarkPrefs;
  }

  /**
   * ArtistImageRepository is kept in songKickClient; renaming either side means changing this
   * assignment.
   */
  public static void injectArtistImageRepository(FullMusicPlayerFragment instance,
      ArtistImageRepository songKickClient) {
    instance.songKickClient = songKickClient;
  }

  public static void injectMusicCardAdapter(FullMusicPlayerFragment instance,
      MusicCardAdapter musicCardAdapter) {
    instance.musicCardAdapter = musicCardAdapter;
  }

  public static void injectPlaylistPrefs(FullMusicPlayerFragment instance,
      PlaylistPrefs playlistPrefs) {
    instance.playlistPrefs = playlistPrefs;
  }

  /**
   * FeedRegistry goes into feedContext.
   */
  public static void injectFeedRegistry(FullMusicPlayerFragment instance, FeedRegistry feedContext) {
    instance.feedContext = feedContext;
  }

  /**
   * ProfileStore goes into a field named authenticationPrefs.
   */
  public static void injectProfileStore(FullMusicPlayerFragment instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }

  /**
   * TrackAdapter goes into playlistAdapter, separate from musicCardAdapter.
   */
  public static void injectTrackAdapter(FullMusicPlayerFragment instance, TrackAdapter playlistAdapter) {
    instance.playlistAdapter = playlistAdapter;
  }

  /**
   * BranchLinkManager is stored in branchClient.
   */
  public static void injectBranchLinkManager(FullMusicPlayerFragment instance, BranchLinkManager branchClient) {
    instance.branchClient = branchClient;
  }

  /**
   * StatusBus is kept in musicShareContext.
   */
  public static void injectStatusBus(FullMusicPlayerFragment instance, StatusBus musicShareContext) {
    instance.musicShareContext = musicShareContext;
  }

  /**
   * SoundsMoodsManager arrives through trackMoodManagerProvider and is kept in moodManager.
   */
  public static void injectTrackMoodManager(FullMusicPlayerFragment instance, SoundsMoodsManager moodManager) {
    instance.moodManager = moodManager;
  }

  /**
   * MoodChangeHub is kept in musicPlayerContext; it is the last field injectFields sets.
   */
  public static void injectMoodChangeHub(FullMusicPlayerFragment instance,
      MoodChangeHub musicPlayerContext) {
    instance.musicPlayerContext = musicPlayerContext;
  }
}
