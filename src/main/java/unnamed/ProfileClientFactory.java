package unnamed;

import android.content.Context;
import com.syvinix.soundsapp.domain.profile.ProfileClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory of ProfileClient. Each get() builds a new instance from the Context the
 * provider gives at that call.
 */
public final class ProfileClientFactory implements Factory<ProfileClient> {
  private final Provider<Context> contextProvider;

  public ProfileClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileClient get() {
    return new ProfileClient(contextProvider.get());
  }

  public static ProfileClientFactory create(Provider<Context> contextProvider) {
    return new ProfileClientFactory(contextProvider);
  }
}
