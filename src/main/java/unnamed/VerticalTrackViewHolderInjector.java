/*
 * Dagger members injector that sets four dependencies on a VerticalTrackViewHolder: Picasso, a
 * SoundsLikeManager, an event tracker and a profile store. The constructor stores the providers.
 * injectMembers casts the instance, and injectHolder reads each provider once, in that order, and
 * passes the value to a static setter that writes one holder field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.VerticalTrackViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerticalTrackViewHolderInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;
  private Provider<SoundsLikeManager> trackLikeManagerProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<ProfileStore> profileStoreProvider;

  public VerticalTrackViewHolderInjector(Provider<Picasso> picassoProvider, Provider<SoundsLikeManager> trackLikeManagerProvider, Provider<EventTracker> eventTrackerProvider, Provider<ProfileStore> profileStoreProvider) {
    this.picassoProvider = picassoProvider;
    this.trackLikeManagerProvider = trackLikeManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileStoreProvider = profileStoreProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException for any object that is not a VerticalTrackViewHolder.
    injectHolder((VerticalTrackViewHolder) instance);
  }

  public void injectHolder(VerticalTrackViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
    setTrackLikeManager(holder, trackLikeManagerProvider.get());
    setEventTracker(holder, eventTrackerProvider.get());
    setProfileStore(holder, profileStoreProvider.get());
  }

  public static void setPicasso(VerticalTrackViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }

  public static void setTrackLikeManager(VerticalTrackViewHolder holder, SoundsLikeManager trackLikeManager) {
    // The SoundsLikeManager is stored as likeManager.
    holder.likeManager = trackLikeManager;
  }

  public static void setEventTracker(VerticalTrackViewHolder holder, EventTracker eventTracker) {
    // The EventTracker is kept in statisticsClient.
    holder.statisticsClient = eventTracker;
  }

  public static void setProfileStore(VerticalTrackViewHolder holder, ProfileStore profileStore) {
    // The ProfileStore is kept in authenticationPrefs.
    holder.authenticationPrefs = profileStore;
  }
}
