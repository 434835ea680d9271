/*
 * Hands a MiniMusicPlayerFragment its EventBus, Navigator and LostPermissionReporter. The
 * constructor keeps one provider per dependency; injectMembers casts the target and injectFields
 * asks each provider once, in that order, passing each value to a static setter that writes one
 * field.
 */
package unnamed;

import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter;
import com.syvinix.soundsapp.ui.player.mini.MiniMusicPlayerFragment;

import dagger.MembersInjector;

public final class MiniMusicPlayerFragmentInjector implements MembersInjector {
  /**
   * Supplies the EventBus that injectConfig stores in the fragment's bus field.
   */
  private javax.inject.Provider<EventBus> configProvider;

  private javax.inject.Provider<Navigator> sessionProvider;

  private javax.inject.Provider<LostPermissionReporter> permissionReporterProvider;

  public MiniMusicPlayerFragmentInjector(javax.inject.Provider<EventBus> configProvider, javax.inject.Provider<Navigator> sessionProvider, javax.inject.Provider<LostPermissionReporter> permissionReporterProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.permissionReporterProvider = permissionReporterProvider;
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((MiniMusicPlayerFragment) object);
  }

  public void injectFields(MiniMusicPlayerFragment instance) {
    injectConfig(instance, configProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPermissionReporter(instance, permissionReporterProvider.get());
  }

  /**
   * A null bus from the provider is stored as is; no setter here checks its argument.
   */
  public static void injectConfig(MiniMusicPlayerFragment instance, EventBus bus) {
    instance.bus = bus;
  }

  public static void injectSession(MiniMusicPlayerFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPermissionReporter(MiniMusicPlayerFragment instance,
      LostPermissionReporter lostPermissionReporter) {

    instance.lostPermissionReporter = lostPermissionReporter;
  }
}
