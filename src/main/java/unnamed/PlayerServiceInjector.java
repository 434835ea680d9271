/*
 * Puts a PlayerServiceController, a SoundsPlayer and a Picasso instance into a PlayerService.
 * injectMembers casts the service and calls injectFields, which takes one value from each of the
 * three providers set in the constructor and stores it through the matching static setter.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;
import com.syvinix.soundsapp.ui.player.service.PlayerService;

import dagger.MembersInjector;

public final class PlayerServiceInjector implements MembersInjector {
  /**
   * Supplies the PlayerServiceController that injectPlayer writes to playbackController.
   */
  private javax.inject.Provider<PlayerServiceController> playerProvider;

  private javax.inject.Provider<SoundsPlayer> soundsPlayerProvider;

  private javax.inject.Provider<Picasso> picassoProvider;

  public PlayerServiceInjector(javax.inject.Provider<PlayerServiceController> playerProvider, javax.inject.Provider<SoundsPlayer> soundsPlayerProvider, javax.inject.Provider<Picasso> picassoProvider) {
    this.playerProvider = playerProvider;
    this.soundsPlayerProvider = soundsPlayerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((PlayerService) object);
  }

  /**
   * Controller, player and image loader are fetched and written in that order, each get() directly
   * before its setter.
   */
  public void injectFields(PlayerService instance) {
    injectPlayer(instance, playerProvider.get());
    injectSoundsPlayer(instance, soundsPlayerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Stores the PlayerServiceController in playbackController.
   */
  public static void injectPlayer(PlayerService instance, PlayerServiceController playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectSoundsPlayer(PlayerService instance, SoundsPlayer soundsPlayer) {
    instance.soundsPlayer = soundsPlayer;
  }

  /**
   * Like the other setters, this only assigns the field, so it can also be called directly to put
   * a different Picasso into the service.
   */
  public static void injectPicasso(PlayerService instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
