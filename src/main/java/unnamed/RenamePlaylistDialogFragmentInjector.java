/*
 * Gives a RenamePlaylistDialogFragment its SoundsRepository: injectMembers casts the target,
 * injectFields calls the single provider once and injectLibrary stores the value.
 */
package unnamed;

import com.syvinix.soundsapp.ui.playlist.dialog.RenamePlaylistDialogFragment;

import dagger.MembersInjector;

public final class RenamePlaylistDialogFragmentInjector implements MembersInjector {
  private javax.inject.Provider<SoundsRepository> libraryProvider;

  public RenamePlaylistDialogFragmentInjector(javax.inject.Provider<SoundsRepository> libraryProvider) {
    this.libraryProvider = libraryProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((RenamePlaylistDialogFragment) object);
  }

  public void injectFields(RenamePlaylistDialogFragment instance) {
    injectLibrary(instance, libraryProvider.get());
  }

  /**
   * The parameter is named soundsClient, but the fragment's field is soundsRepository.
   */
  public static void injectLibrary(RenamePlaylistDialogFragment instance,
      SoundsRepository soundsClient) {

    instance.soundsRepository = soundsClient;
  }
}
