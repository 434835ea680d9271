/*
 * Sets one dependency on a FeedRadiosViewHolder: injectHolder fetches a ProfileStore from the
 * provider and stores it in the holder's authenticationPrefs field.
 */
package unnamed;

import com.syvinix.soundsapp.ui.feed.viewholder.FeedRadiosViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedRadiosViewHolderInjector implements MembersInjector {
  private Provider<ProfileStore> searchNavigator;

  @Override
  public void injectMembers(Object instance) {
    injectHolder((FeedRadiosViewHolder) instance);
  }

  public void injectHolder(FeedRadiosViewHolder feedRadiosViewHolder) {
    setSearchNavigator(feedRadiosViewHolder, searchNavigator.get());
  }

  /**
   * The setter's name follows the provider field searchNavigator, not the field it writes.
   */
  public static void setSearchNavigator(FeedRadiosViewHolder feedRadiosViewHolder, ProfileStore authenticationPrefs) {
    feedRadiosViewHolder.authenticationPrefs = authenticationPrefs;
  }

}
