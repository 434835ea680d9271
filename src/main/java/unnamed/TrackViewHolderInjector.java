/*
 * Dagger members injector that sets the picasso field of a TrackViewHolder. injectMembers casts
 * the instance, and injectHolder asks the provider once per call.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.TrackViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;

  @Override
  public void injectMembers(Object instance) {
    injectHolder((TrackViewHolder) instance);
  }

  public void injectHolder(TrackViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
  }

  public static void setPicasso(TrackViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }
}
