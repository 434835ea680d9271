/*
 * Fills the four dependency fields of an AddToPlaylistDialogFragment from providers handed to the
 * constructor. injectMembers casts its argument and passes it to injectFields, which calls get()
 * on each provider once and hands the value to a static setter that writes a single field on the
 * fragment. The setters keep no state of their own, so they can also be called directly to place
 * chosen objects, such as test doubles, into a fragment.
 */
package unnamed;

import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.ui.playlist.dialog.AddToPlaylistDialogFragment;

import dagger.MembersInjector;

public final class AddToPlaylistDialogFragmentInjector implements MembersInjector {
  private javax.inject.Provider<SoundsRepository> libraryProvider;

  private javax.inject.Provider<PlaylistDialogAdapter> dialogProvider;

  private javax.inject.Provider<PlaylistPrefs> playlistPrefsProvider;

  private javax.inject.Provider<EventTracker> dataProvider;

  public AddToPlaylistDialogFragmentInjector(javax.inject.Provider<SoundsRepository> libraryProvider, javax.inject.Provider<PlaylistDialogAdapter> dialogProvider, javax.inject.Provider<PlaylistPrefs> playlistPrefsProvider, javax.inject.Provider<EventTracker> dataProvider) {
    this.libraryProvider = libraryProvider;
    this.dialogProvider = dialogProvider;
    this.playlistPrefsProvider = playlistPrefsProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(Object object) {
    // Any object that is not an AddToPlaylistDialogFragment makes this cast throw
    // ClassCastException before a field is touched.
    injectFields((AddToPlaylistDialogFragment) object);
  }

  /**
   * Values are fetched and stored in the order shown; if a provider's get() throws, the fields
   * after it keep whatever values they had.
   */
  public void injectFields(AddToPlaylistDialogFragment instance) {
    injectLibrary(instance, libraryProvider.get());
    injectDialog(instance, dialogProvider.get());
    injectPlaylistPrefs(instance, playlistPrefsProvider.get());
    injectData(instance, dataProvider.get());
  }

  public static void injectLibrary(AddToPlaylistDialogFragment instance,
      SoundsRepository soundsClient) {

    instance.soundsClient = soundsClient;
  }

  public static void injectDialog(AddToPlaylistDialogFragment instance,
      PlaylistDialogAdapter adapter) {

    instance.adapter = adapter;
  }

  public static void injectPlaylistPrefs(AddToPlaylistDialogFragment instance,
      PlaylistPrefs playlistPrefs) {

    instance.playlistPrefs = playlistPrefs;
  }

  public static void injectData(AddToPlaylistDialogFragment instance,
      EventTracker statisticsClient) {

    instance.statisticsClient = statisticsClient;
  }
}
