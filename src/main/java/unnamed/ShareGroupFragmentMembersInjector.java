/*
 * Injects a ShareGroupFragment. injectFields passes the EventTracker and Navigator to
 * FragmentInjectionHelper.injectMembers with the fragment, then stores a LaunchPrefs in
 * appLaunchPrefs.
 */
package unnamed;

import com.syvinix.soundsapp.ui.messenger.group.ShareGroupFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareGroupFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Navigator> sessionManagerProvider;
  private Provider<LaunchPrefs> groupLinkBuilderProvider;

  @Override
  public void injectMembers(Object instance) {
    // A ClassCastException here means the instance is not a ShareGroupFragment.
    injectFields((ShareGroupFragment) instance);
  }

  public void injectFields(ShareGroupFragment shareGroupFragment) {
    FragmentInjectionHelper.injectMembers(
        shareGroupFragment, accountManagerProvider.get());
    FragmentInjectionHelper.injectMembers(
        shareGroupFragment, sessionManagerProvider.get());
    injectGroupLinkBuilder(shareGroupFragment, groupLinkBuilderProvider.get());
  }

  /**
   * The LaunchPrefs from groupLinkBuilderProvider is written to appLaunchPrefs after both helper
   * calls, so a failure in either helper call leaves it untouched.
   */
  public static void injectGroupLinkBuilder(
      ShareGroupFragment instance, LaunchPrefs appLaunchPrefs) {
    instance.appLaunchPrefs = appLaunchPrefs;
  }
}
