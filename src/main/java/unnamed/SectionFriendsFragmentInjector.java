/*
 * Dagger members injector that sets six dependencies on a SectionFriendsFragment: navigator,
 * sounds repository, profile store, event tracker, Picasso and user mood adapter. injectMembers
 * casts the untyped instance. injectFragment asks each provider once, in that order, and passes
 * the value to a static setter that writes one field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFriendsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionFriendsFragmentInjector implements MembersInjector {
  private Provider<Navigator> navigatorProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<ProfileStore> profileStoreProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<Picasso> picassoProvider;
  private Provider<UserMoodAdapter> userMoodAdapterProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a SectionFriendsFragment.
    injectFragment((SectionFriendsFragment) instance);
  }

  public void injectFragment(SectionFriendsFragment fragment) {
    setNavigator(fragment, navigatorProvider.get());
    setSoundsRepository(fragment, soundsRepositoryProvider.get());
    setProfileStore(fragment, profileStoreProvider.get());
    setEventTracker(fragment, eventTrackerProvider.get());
    setPicasso(fragment, picassoProvider.get());
    setUserMoodAdapter(fragment, userMoodAdapterProvider.get());
  }

  public static void setNavigator(SectionFriendsFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setSoundsRepository(SectionFriendsFragment fragment, SoundsRepository soundsRepository) {
    // The SoundsRepository is stored as soundsClient.
    fragment.soundsClient = soundsRepository;
  }

  public static void setProfileStore(SectionFriendsFragment fragment, ProfileStore profileStore) {
    // The ProfileStore is stored as userRepository.
    fragment.userRepository = profileStore;
  }

  public static void setEventTracker(SectionFriendsFragment fragment, EventTracker eventTracker) {
    // The EventTracker is stored as statisticsClient.
    fragment.statisticsClient = eventTracker;
  }

  public static void setPicasso(SectionFriendsFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }

  public static void setUserMoodAdapter(SectionFriendsFragment fragment, UserMoodAdapter userMoodAdapter) {
    // The UserMoodAdapter becomes the fragment's adapter.
    fragment.adapter = userMoodAdapter;
  }
}
