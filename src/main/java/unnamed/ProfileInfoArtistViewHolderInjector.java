/*
 * Dagger members injector that sets the picasso field of a ProfileInfoArtistViewHolder.
 * injectMembers casts its argument, and injectHolder queries the provider once per call.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.ProfileInfoArtistViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInfoArtistViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other object type.
    injectHolder((ProfileInfoArtistViewHolder) instance);
  }

  public void injectHolder(ProfileInfoArtistViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
  }

  public static void setPicasso(ProfileInfoArtistViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }
}
