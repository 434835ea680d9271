/*
 * Dagger members injector that sets five dependencies on a SectionFeaturedFragment: sounds
 * repository, navigator, Picasso, profile store and user adapter. The constructor stores the five
 * providers. injectMembers casts the instance, and injectFragment reads each provider once in that
 * order and passes the value to a matching static setter. Several setters write fields whose names
 * differ from the injected type, so any field rename must be matched here.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFeaturedFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionFeaturedFragmentInjector implements MembersInjector {
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<Picasso> picassoProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<UserAdapter> userAdapterProvider;

  public SectionFeaturedFragmentInjector(Provider<SoundsRepository> soundsRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<Picasso> picassoProvider, Provider<ProfileStore> profileStoreProvider, Provider<UserAdapter> userAdapterProvider) {
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.picassoProvider = picassoProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.userAdapterProvider = userAdapterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a SectionFeaturedFragment.
    injectFragment((SectionFeaturedFragment) instance);
  }

  public void injectFragment(SectionFeaturedFragment fragment) {
    setSoundsRepository(fragment, soundsRepositoryProvider.get());
    setNavigator(fragment, navigatorProvider.get());
    setPicasso(fragment, picassoProvider.get());
    setProfileStore(fragment, profileStoreProvider.get());
    setUserAdapter(fragment, userAdapterProvider.get());
  }

  public static void setSoundsRepository(SectionFeaturedFragment fragment, SoundsRepository soundsRepository) {
    // The SoundsRepository lands in the fragment's soundsClient field.
    fragment.soundsClient = soundsRepository;
  }

  public static void setNavigator(SectionFeaturedFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setPicasso(SectionFeaturedFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }

  public static void setProfileStore(SectionFeaturedFragment fragment, ProfileStore profileStore) {
    // The ProfileStore is stored in the fragment's userRepository field.
    fragment.userRepository = profileStore;
  }

  public static void setUserAdapter(SectionFeaturedFragment fragment, UserAdapter userAdapter) {
    // The UserAdapter becomes the fragment's adapter.
    fragment.adapter = userAdapter;
  }
}
