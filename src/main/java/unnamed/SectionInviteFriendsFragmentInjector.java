/*
 * Dagger members injector that sets only the navigator of a SectionInviteFriendsFragment. It asks
 * its provider once per injection after injectMembers casts the instance.
 */
package unnamed;

import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionInviteFriendsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionInviteFriendsFragmentInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFragment((SectionInviteFriendsFragment) instance);
  }

  public void injectFragment(SectionInviteFriendsFragment fragment) {
    setNavigator(fragment, navigatorProvider.get());
  }

  public static void setNavigator(SectionInviteFriendsFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }
}
