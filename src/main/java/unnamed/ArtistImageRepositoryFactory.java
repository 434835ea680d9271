package unnamed;

import com.syvinix.soundsapp.data.songkick.SongKickAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory building a new ArtistImageRepository for each get().
 */
public final class ArtistImageRepositoryFactory implements Factory {
  private final Provider<SongKickAPI> songKickApiProvider;
  
  public ArtistImageRepositoryFactory(Provider<SongKickAPI> songKickApiProvider) {  
    this.songKickApiProvider = songKickApiProvider;
  }

  @Override
  public Object get() {  
    return provide();
  }

  /**
   * The SongKick API comes from its provider on each call.
   */
  public ArtistImageRepository provide() {  
    return new ArtistImageRepository(
        songKickApiProvider.get()
    );
  }

  public static ArtistImageRepositoryFactory create(Provider<SongKickAPI> songKickApiProvider) {    
    return new ArtistImageRepositoryFactory(songKickApiProvider);
  }
}
