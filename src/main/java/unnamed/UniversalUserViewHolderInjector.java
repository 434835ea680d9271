/*
 * Dagger members injector that fills the picasso field of a UniversalUserViewHolder from a
 * provider passed to the constructor. injectMembers casts the untyped instance and delegates to
 * injectHolder, which queries the provider once.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.UniversalUserViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniversalUserViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;

  public UniversalUserViewHolderInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a UniversalUserViewHolder.
    injectHolder((UniversalUserViewHolder) instance);
  }

  public void injectHolder(UniversalUserViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
  }

  public static void setPicasso(UniversalUserViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }
}
