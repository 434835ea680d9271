package unnamed;

import com.syvinix.soundsapp.ui.home.dialog.ReviewDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three fields of ReviewDialogFragment. reviewManager gets the Navigator from
 * sessionProvider.
 */
public final class ReviewDialogFragmentInjector implements MembersInjector<ReviewDialogFragment> {
  private Provider<EventTracker> eventBusProvider;
  private Provider<ReviewDialogPrefs> ratingPrompterProvider;
  private Provider<Navigator> sessionProvider;

  @Override
  public void injectMembers(ReviewDialogFragment instance) {
    instance.statisticsTracker = eventBusProvider.get();
    instance.reviewManager = sessionProvider.get();
    instance.ratingHelper = ratingPrompterProvider.get();
  }

  public static void injectEventBus(
      ReviewDialogFragment instance, EventTracker statisticsTracker) {
    instance.statisticsTracker = statisticsTracker;
  }

  public static void injectRatingPrompter(
      ReviewDialogFragment instance, ReviewDialogPrefs ratingHelper) {
    instance.ratingHelper = ratingHelper;
  }

  /**
   * The name says session, but this sets reviewManager.
   */
  public static void injectSession(
      ReviewDialogFragment instance, Navigator reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
