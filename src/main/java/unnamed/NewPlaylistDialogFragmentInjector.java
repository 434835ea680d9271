/*
 * Supplies a NewPlaylistDialogFragment with a SoundsRepository, PlaylistPrefs, an EventTracker and
 * CoachMarkPrefs. injectMembers casts to the fragment and delegates to injectFields, which pulls
 * one value from each constructor-supplied provider and passes it to a static setter that assigns
 * one field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment;

import dagger.MembersInjector;

public final class NewPlaylistDialogFragmentInjector implements MembersInjector {
  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<PlaylistPrefs> playlistPrefsProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  /**
   * Supplies the CoachMarkPrefs that injectViewModel puts into coachMarkPrefs.
   */
  private javax.inject.Provider<CoachMarkPrefs> viewModelProvider;

  public NewPlaylistDialogFragmentInjector(javax.inject.Provider<SoundsRepository> libraryProvider, javax.inject.Provider<PlaylistPrefs> playlistPrefsProvider, javax.inject.Provider<EventTracker> dataProvider, javax.inject.Provider<CoachMarkPrefs> viewModelProvider) {
    this.libraryProvider = libraryProvider;
    this.playlistPrefsProvider = playlistPrefsProvider;
    this.dataProvider = dataProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Passing any other type throws ClassCastException here, before any provider is asked.
    injectFields((NewPlaylistDialogFragment) object);
  }

  /**
   * The four writes happen in this order; if a provider throws, the fields after it are not
   * written.
   */
  public void injectFields(NewPlaylistDialogFragment instance) {
    injectLibrary(instance, libraryProvider.get());
    injectPlaylistPrefs(instance, playlistPrefsProvider.get());
    injectData(instance, dataProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectLibrary(NewPlaylistDialogFragment instance,
      SoundsRepository soundsClient) {

    instance.soundsClient = soundsClient;
  }

  public static void injectPlaylistPrefs(NewPlaylistDialogFragment instance,
      PlaylistPrefs playlistPrefs) {

    instance.playlistPrefs = playlistPrefs;
  }

  public static void injectData(NewPlaylistDialogFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  /**
   * No view model is set; the CoachMarkPrefs goes straight into the coachMarkPrefs field.
   */
  public static void injectViewModel(NewPlaylistDialogFragment instance,
      CoachMarkPrefs coachMarkPrefs) {

    instance.coachMarkPrefs = coachMarkPrefs;
  }
}
