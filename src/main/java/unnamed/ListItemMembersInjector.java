/*
 * Dagger members injector for ListItemViewHolder that sets picasso, statisticsClient,
 * badgeCountUpdater and profilePrefs. injectMembers casts the instance, and injectHolder pulls one
 * value from each of four providers and writes it through a static setter. Setter names follow the
 * injected type rather than the holder field; for example, setEventTracker writes
 * statisticsClient.
 */
package unnamed;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListItemMembersInjector implements MembersInjector {
  private Provider<Picasso> picassoProvider;
  private Provider<EventTracker> eventTrackerProvider;
  /**
   * Supplies the BadgeCountUpdater that setActivityProvider stores on the holder.
   */
  private Provider<BadgeCountUpdater> activityProviderProvider;
  private Provider<ProfilePrefs> profilePrefsProvider;

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a ListItemViewHolder.
    injectHolder((ListItemViewHolder) instance);
  }

  public void injectHolder(ListItemViewHolder holder) {
    setPicasso(holder, picassoProvider.get());
    setEventTracker(holder, eventTrackerProvider.get());
    setActivityProvider(holder, activityProviderProvider.get());
    setProfilePrefs(holder, profilePrefsProvider.get());
  }

  public static void setPicasso(ListItemViewHolder holder, Picasso picasso) {
    holder.picasso = picasso;
  }

  public static void setEventTracker(ListItemViewHolder holder, EventTracker eventTracker) {
    // The EventTracker is kept in the holder's statisticsClient field.
    holder.statisticsClient = eventTracker;
  }

  public static void setActivityProvider(ListItemViewHolder holder, BadgeCountUpdater activityProvider) {
    // The BadgeCountUpdater is stored in the badgeCountUpdater field.
    holder.badgeCountUpdater = activityProvider;
  }

  public static void setProfilePrefs(ListItemViewHolder holder, ProfilePrefs profilePrefs) {
    holder.profilePrefs = profilePrefs;
  }
}
