/*
 * Fills a ShareInfoFragment: the event tracker and the navigator go through
 * FragmentInjectionHelper.injectMembers, and the profile store and Picasso are assigned by this
 * class's static setters. injectDependencies calls each provider once per injection.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.share.info.ShareInfoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareInfoFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<Picasso> picassoProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a ShareInfoFragment throws ClassCastException here.
    injectDependencies((ShareInfoFragment) instance);
  }

  public void injectDependencies(ShareInfoFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectProfileStore(ShareInfoFragment instance,
      ProfileStore profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectPicasso(ShareInfoFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }
}
