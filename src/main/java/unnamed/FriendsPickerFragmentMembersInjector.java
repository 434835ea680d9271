/*
 * Injects a FriendsPickerFragment from four providers passed in through the constructor.
 * injectFields first hands the EventTracker and the Navigator, together with the fragment, to
 * FragmentInjectionHelper.injectMembers. It then sets soundsClient and friendsAdapter through this
 * class's static setters.
 */
package unnamed;

import com.syvinix.soundsapp.ui.messenger.FriendsPickerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsPickerFragmentMembersInjector 
    implements MembersInjector {
  private Provider<EventTracker> accountManagerProvider;
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<SoundsUserAdapter> friendsPickerPresenterProvider;

  /**
   * The constructor only stores the providers; none is read until injectFields runs, so each
   * injection asks them anew.
   */
  public FriendsPickerFragmentMembersInjector(Provider<EventTracker> accountManagerProvider, Provider<Navigator> sessionManagerProvider, Provider<SoundsRepository> analyticsTrackerProvider, Provider<SoundsUserAdapter> friendsPickerPresenterProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.friendsPickerPresenterProvider = friendsPickerPresenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((FriendsPickerFragment) instance);
  }

  /**
   * The helper calls come first, so a failure in either one means neither soundsClient nor
   * friendsAdapter is set.
   */
  public void injectFields(FriendsPickerFragment friendsPickerFragment) {
    FragmentInjectionHelper.injectMembers(
        friendsPickerFragment, accountManagerProvider.get());
    FragmentInjectionHelper.injectMembers(
        friendsPickerFragment, sessionManagerProvider.get());
    injectAnalyticsTracker(friendsPickerFragment, analyticsTrackerProvider.get());
    injectFriendsPickerPresenter(friendsPickerFragment, friendsPickerPresenterProvider.get());
  }

  public static void injectAnalyticsTracker(
      FriendsPickerFragment instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }

  /**
   * The SoundsUserAdapter from friendsPickerPresenterProvider is stored in friendsAdapter.
   */
  public static void injectFriendsPickerPresenter(
      FriendsPickerFragment instance, SoundsUserAdapter friendsAdapter) {
    instance.friendsAdapter = friendsAdapter;
  }
}
