/*
 * Dagger members injector that fills the picasso and authenticationPrefs fields of a
 * HorizontalPlaylistCollectionViewHolder. injectMembers casts the untyped instance and delegates
 * to injectHolder. injectHolder asks each provider once and passes the values to static setters.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalPlaylistCollectionViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HorizontalPlaylistCollectionViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;
  private Provider<ProfileStore> profileStoreProvider;

  @Override
  public void injectMembers(Object instance) {
    injectHolder((HorizontalPlaylistCollectionViewHolder) instance);
  }

  /**
   * Picasso is set before the ProfileStore, and each provider is queried once per injection.
   */
  public void injectHolder(HorizontalPlaylistCollectionViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
    setProfileStore(holder, profileStoreProvider.get());
  }

  public static void setPicasso(HorizontalPlaylistCollectionViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }

  public static void setProfileStore(HorizontalPlaylistCollectionViewHolder holder, ProfileStore profileStore) {
    // The ProfileStore is stored in the holder's authenticationPrefs field.
    holder.authenticationPrefs = profileStore;
  }
}
