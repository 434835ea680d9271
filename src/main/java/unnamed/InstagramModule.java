package unnamed;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class InstagramModule {

  @Provides
  @Singleton
  InstagramClient provideInstagramClient(InstagramParams params, PersistentCookieStore cookieStore) {
    return new InstagramClient(params, cookieStore);
  }
}
