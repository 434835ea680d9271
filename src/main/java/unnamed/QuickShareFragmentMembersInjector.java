/*
 * Sets a QuickShareFragment's SoundsPrefs and EventTracker from the two providers given to the
 * constructor. injectMembers casts the object, and injectDependencies calls each provider once and
 * assigns the result through a static setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickShareFragmentMembersInjector implements MembersInjector {
  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public QuickShareFragmentMembersInjector(Provider<SoundsPrefs> soundsPrefsProvider, Provider<EventTracker> eventTrackerProvider) {
    this.soundsPrefsProvider = soundsPrefsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a QuickShareFragment throws ClassCastException here.
    injectDependencies((QuickShareFragment) instance);
  }

  public void injectDependencies(QuickShareFragment instance) {
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector instance.
   */
  public static void injectSoundsPrefs(QuickShareFragment instance,
      SoundsPrefs soundsPrefs) {
    instance.soundsPrefs = soundsPrefs;
  }

  public static void injectEventTracker(QuickShareFragment instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
