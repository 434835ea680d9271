/*
 * Sets the Picasso image loader on a FindFriendsItemViewHolder. The constructor keeps the
 * provider, injectMembers casts the target, and injectHolder fetches one Picasso per call and
 * stores it in the holder's picasso field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFriendsItemViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picasso;

  public FindFriendsItemViewHolderInjector(Provider<Picasso> picasso) {
    this.picasso = picasso;
  }

  /**
   * Any other type throws ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectHolder((FindFriendsItemViewHolder) instance);
  }

  public void injectHolder(FindFriendsItemViewHolder findFriendsItemViewHolder) {
    setPicasso(findFriendsItemViewHolder, picasso.get());
  }

  public static void setPicasso(FindFriendsItemViewHolder findFriendsItemViewHolder, Picasso picasso) {
    findFriendsItemViewHolder.picasso = picasso;
  }

}
