/*
 * Sets the two fields of a TabContextActionView, picasso and authenticationPrefs, reading each
 * provider once per injectMembers call.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.home.TabContextActionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabContextActionViewInjector implements MembersInjector<TabContextActionView> {
  private Provider<Picasso> picassoProvider;
  /**
   * Supplies the ProfileStore for authenticationPrefs.
   */
  private Provider<ProfileStore> navigatorProvider;

  @Override
  public void injectMembers(TabContextActionView instance) {
    instance.picasso = picassoProvider.get();
    instance.authenticationPrefs = navigatorProvider.get();
  }

  public static void injectPicasso(
      TabContextActionView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The name says navigator, but this sets authenticationPrefs with a ProfileStore.
   */
  public static void injectNavigator(
      TabContextActionView instance, ProfileStore authenticationPrefs) {
    instance.authenticationPrefs = authenticationPrefs;
  }
}
