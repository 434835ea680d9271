/*
 * Dagger module that builds FacebookAuth from the preferences and the event tracker, under
 * singleton scope.
 */
package unnamed;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class FacebookAuthModule {

  @Provides
  @Singleton
  FacebookAuth provideStorage(SoundsPrefs prefs, EventTracker tracker) {

    return new FacebookAuth(prefs, tracker);
  }


}
