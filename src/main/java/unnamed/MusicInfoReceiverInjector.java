/*
 * Dagger members injector that fills a MusicInfoBroadcastReceiver's musicInfoPrefs field, either
 * from the provider in injectMembers or directly through the static injectSession.
 */
package unnamed;

import com.syvinix.soundsapp.domain.notification.musicinfo.MusicInfoBroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicInfoReceiverInjector implements MembersInjector<MusicInfoBroadcastReceiver> {
  private Provider<MusicInfoPrefs> sessionProvider;

  @Override
  public void injectMembers(MusicInfoBroadcastReceiver instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(MusicInfoBroadcastReceiver instance, MusicInfoPrefs sp) {
    instance.musicInfoPrefs = sp;
  }
}
