/*
 * Fills a SetEmailFragment: the event tracker and the navigator go through
 * FragmentInjectionHelper.injectMembers, and the profile store and the sounds repository are
 * written to its fields by the static setters below. injectDependencies asks each provider for its
 * value once per call.
 */
package unnamed;

import com.syvinix.soundsapp.ui.user.info.SetEmailFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetEmailFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a SetEmailFragment throws ClassCastException here.
    injectDependencies((SetEmailFragment) instance);
  }

  public void injectDependencies(SetEmailFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
  }

  public static void injectProfileStore(SetEmailFragment instance,
      ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectSoundsRepository(SetEmailFragment instance,
      SoundsRepository soundsRepository) {
    instance.soundsRepository = soundsRepository;
  }
}
