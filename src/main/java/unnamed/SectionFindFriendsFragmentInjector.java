/*
 * Dagger members injector for SectionFindFriendsFragment that supplies a navigator, branch link
 * manager, profile store and feature manager. injectMembers casts the instance. injectFragment
 * reads the four providers once each, in that order, and writes through static setters that can
 * also be called without an injector.
 */
package unnamed;

import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFindFriendsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionFindFriendsFragmentInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<BranchLinkManager> branchLinkManagerProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<FeatureManager> featureManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a SectionFindFriendsFragment.
    injectFragment((SectionFindFriendsFragment) instance);
  }

  public void injectFragment(SectionFindFriendsFragment fragment) {
    setNavigator(fragment, navigatorProvider.get());
    setBranchLinkManager(fragment, branchLinkManagerProvider.get());
    setProfileStore(fragment, profileStoreProvider.get());
    setFeatureManager(fragment, featureManagerProvider.get());
  }

  public static void setNavigator(SectionFindFriendsFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setBranchLinkManager(SectionFindFriendsFragment fragment, BranchLinkManager branchLinkManager) {
    // The BranchLinkManager is kept in the fragment's branchClient field.
    fragment.branchClient = branchLinkManager;
  }

  public static void setProfileStore(SectionFindFriendsFragment fragment, ProfileStore profileStore) {
    // The ProfileStore is kept in the fragment's authenticationPrefs field.
    fragment.authenticationPrefs = profileStore;
  }

  public static void setFeatureManager(SectionFindFriendsFragment fragment, FeatureManager featureManager) {
    fragment.featureManager = featureManager;
  }
}
