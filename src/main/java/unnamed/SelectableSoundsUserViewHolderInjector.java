/*
 * Dagger members injector that fills the picasso field of a SelectableSoundsUserViewHolder from a
 * provider given to the constructor. injectMembers casts the instance and delegates to
 * injectHolder, which asks the provider once per call.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.SelectableSoundsUserViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectableSoundsUserViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;

  public SelectableSoundsUserViewHolderInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any other object type.
    injectHolder((SelectableSoundsUserViewHolder) instance);
  }

  public void injectHolder(SelectableSoundsUserViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
  }

  public static void setPicasso(SelectableSoundsUserViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }
}
