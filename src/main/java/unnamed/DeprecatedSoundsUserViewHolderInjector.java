/*
 * Dagger members injector that fills the picasso field of a DeprecatedSoundsUserViewHolder from a
 * provider given to the constructor. injectMembers casts its argument and delegates to
 * injectHolder, which asks the provider on each call.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeprecatedSoundsUserViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;

  public DeprecatedSoundsUserViewHolderInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a DeprecatedSoundsUserViewHolder.
    injectHolder((DeprecatedSoundsUserViewHolder) instance);
  }

  public void injectHolder(DeprecatedSoundsUserViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
  }

  public static void setPicasso(DeprecatedSoundsUserViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }
}
