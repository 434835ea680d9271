/*
 * Injects an EventTracker, a ReviewDialogPrefs and a Navigator into a ReviewDialogFragment,
 * reading each provider once per injectMembers call; the static methods set one field each.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.dialog.ReviewDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three fields of ReviewDialogFragment. navigator gets the Navigator from
 * sessionProvider.
 */
public final class ReviewDialogFragmentInjector implements MembersInjector<ReviewDialogFragment> {
  private Provider<EventTracker> eventBusProvider;
  private Provider<ReviewDialogPrefs> ratingPrompterProvider;
  private Provider<Navigator> sessionProvider;

  /**
   * The three type arguments differ, so swapped arguments fail to compile.
   */
  public ReviewDialogFragmentInjector(Provider<EventTracker> eventBusProvider, Provider<ReviewDialogPrefs> ratingPrompterProvider, Provider<Navigator> sessionProvider) {
    this.eventBusProvider = eventBusProvider;
    this.ratingPrompterProvider = ratingPrompterProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(ReviewDialogFragment instance) {
    // statisticsTracker takes the EventTracker from eventBusProvider, and reviewPrefs takes the
    // ReviewDialogPrefs from ratingPrompterProvider.
    instance.statisticsTracker = eventBusProvider.get();
    instance.navigator = sessionProvider.get();
    instance.reviewPrefs = ratingPrompterProvider.get();
  }

  /**
   * The name says event bus, but this sets statisticsTracker.
   */
  public static void injectEventBus(
      ReviewDialogFragment instance, EventTracker statisticsTracker) {
    instance.statisticsTracker = statisticsTracker;
  }

  /**
   * The name says rating prompter, but this sets reviewPrefs.
   */
  public static void injectRatingPrompter(
      ReviewDialogFragment instance, ReviewDialogPrefs reviewPrefs) {
    instance.reviewPrefs = reviewPrefs;
  }

  /**
   * The name says session, but this sets navigator.
   */
  public static void injectSession(
      ReviewDialogFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
