/*
 * Injects a ShareLinkInstaFragment. The event tracker and the navigator are handed to
 * FragmentInjectionHelper.injectMembers, and the other three values go through static setters
 * whose target fields are named differently from their types: the SoundsPrefs goes into
 * generalPrefs, the InstagramAuthManager into instagramClient and the ProfileStore into
 * authenticationPrefs.
 */
package unnamed;

import com.syvinix.soundsapp.ui.share.info.ShareLinkInstaFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkInstaFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<InstagramAuthManager> instagramAuthManagerProvider;

  private Provider<ProfileStore> profileStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a ShareLinkInstaFragment throws ClassCastException here.
    injectDependencies((ShareLinkInstaFragment) instance);
  }

  /**
   * Each provider is called once, in field order; if one throws, the values set before it stay
   * assigned.
   */
  public void injectDependencies(ShareLinkInstaFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectInstagramAuthManager(instance, instagramAuthManagerProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
  }

  public static void injectSoundsPrefs(ShareLinkInstaFragment instance,
      SoundsPrefs soundsPrefs) {
    instance.generalPrefs = soundsPrefs;
  }

  public static void injectInstagramAuthManager(ShareLinkInstaFragment instance,
      InstagramAuthManager instagramAuthManager) {
    instance.instagramClient = instagramAuthManager;
  }

  public static void injectProfileStore(ShareLinkInstaFragment instance,
      ProfileStore profileStore) {
    instance.authenticationPrefs = profileStore;
  }
}
