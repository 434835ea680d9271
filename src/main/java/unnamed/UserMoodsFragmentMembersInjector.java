/*
 * Injects a UserMoodsFragment with a Navigator, a MoodAdapter and a SoundsRepository.
 * injectMembers casts the instance and delegates to injectFields, which reads each provider once
 * and assigns the value through a public static setter.
 */
package unnamed;

import com.syvinix.soundsapp.ui.moods.UserMoodsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMoodsFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<MoodAdapter> moodsPresenterProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((UserMoodsFragment) instance);
  }

  /**
   * Fields are set in the order navigator, adapter, soundsClient; a failing get() leaves the later
   * fields untouched.
   */
  public void injectFields(UserMoodsFragment userMoodsFragment) {
    injectSessionManager(userMoodsFragment, sessionManagerProvider.get());
    injectMoodsPresenter(userMoodsFragment, moodsPresenterProvider.get());
    injectAnalyticsTracker(userMoodsFragment, analyticsTrackerProvider.get());
  }

  public static void injectSessionManager(
      UserMoodsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectMoodsPresenter(
      UserMoodsFragment instance, MoodAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The SoundsRepository from analyticsTrackerProvider is written into soundsClient.
   */
  public static void injectAnalyticsTracker(
      UserMoodsFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }
}
