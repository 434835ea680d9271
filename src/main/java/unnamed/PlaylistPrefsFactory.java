package unnamed;

import android.content.Context;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory of PlaylistPrefs. Each get() builds a new instance from the Context the
 * provider gives at that moment.
 */
public final class PlaylistPrefsFactory implements Factory<PlaylistPrefs> {
  private final Provider<Context> contextProvider;

  public PlaylistPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistPrefs get() {
    return new PlaylistPrefs(contextProvider.get());
  }

  public static PlaylistPrefsFactory create(Provider<Context> contextProvider) {
    return new PlaylistPrefsFactory(contextProvider);
  }
}
