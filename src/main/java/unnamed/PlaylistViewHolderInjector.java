/*
 * Dagger members injector that gives a PlaylistViewHolder its Picasso instance and a ProfileStore,
 * each fetched from its provider once per injection. injectMembers casts the untyped instance and
 * delegates to injectHolder.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;
  private Provider<ProfileStore> profileStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    injectHolder((PlaylistViewHolder) instance);
  }

  public void injectHolder(PlaylistViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
    setProfileStore(holder, profileStoreProvider.get());
  }

  public static void setPicasso(PlaylistViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }

  public static void setProfileStore(PlaylistViewHolder holder, ProfileStore profileStore) {
    // The ProfileStore is written to the holder's authenticationPrefs field.
    holder.authenticationPrefs = profileStore;
  }
}
