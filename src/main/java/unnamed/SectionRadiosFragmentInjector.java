/*
 * Dagger members injector for SectionRadiosFragment that sets a sounds repository, navigator,
 * Picasso and profile store. injectMembers casts the untyped instance. injectFragment reads each
 * of the four providers once, in that order, and hands the value to a static setter.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionRadiosFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionRadiosFragmentInjector implements MembersInjector {
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<Picasso> picassoProvider;
  private Provider<ProfileStore> profileStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a SectionRadiosFragment.
    injectFragment((SectionRadiosFragment) instance);
  }

  public void injectFragment(SectionRadiosFragment fragment) {
    setSoundsRepository(fragment, soundsRepositoryProvider.get());
    setNavigator(fragment, navigatorProvider.get());
    setPicasso(fragment, picassoProvider.get());
    setProfileStore(fragment, profileStoreProvider.get());
  }

  public static void setSoundsRepository(SectionRadiosFragment fragment, SoundsRepository soundsRepository) {
    // The SoundsRepository is written to soundsClient.
    fragment.soundsClient = soundsRepository;
  }

  public static void setNavigator(SectionRadiosFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setPicasso(SectionRadiosFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }

  public static void setProfileStore(SectionRadiosFragment fragment, ProfileStore profileStore) {
    // The ProfileStore is written to authenticationPrefs.
    fragment.authenticationPrefs = profileStore;
  }
}
