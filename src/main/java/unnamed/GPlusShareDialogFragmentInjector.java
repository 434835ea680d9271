/*
 * Sets the two fields of a GPlusShareDialogFragment and reads each provider once per injectMembers
 * call. The two static methods each set one field for callers that already hold the value.
 */
package unnamed;

import com.syvinix.soundsapp.ui.home.dialog.GPlusShareDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two fields of GPlusShareDialogFragment. statisticsTracker gets the EventTracker and
 * reviewPrefs gets the ReviewDialogPrefs.
 */
public final class GPlusShareDialogFragmentInjector implements MembersInjector<GPlusShareDialogFragment> {
  private Provider<EventTracker> eventBusProvider;
  private Provider<ReviewDialogPrefs> ratingPrompterProvider;

  @Override
  public void injectMembers(GPlusShareDialogFragment instance) {
    instance.statisticsTracker = eventBusProvider.get();
    instance.reviewPrefs = ratingPrompterProvider.get();
  }

  /**
   * The name says event bus, but this sets statisticsTracker.
   */
  public static void injectEventBus(
      GPlusShareDialogFragment instance, EventTracker statisticsTracker) {
    instance.statisticsTracker = statisticsTracker;
  }

  /**
   * The name says rating prompter, but this sets reviewPrefs.
   */
  public static void injectRatingPrompter(
      GPlusShareDialogFragment instance, ReviewDialogPrefs reviewPrefs) {
    instance.reviewPrefs = reviewPrefs;
  }
}
