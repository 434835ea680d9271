/*
 * Fills four fields of a ProfileFragment from four providers. injectMembers forwards to
 * injectFragment, which asks each provider for a value in turn and passes it to a public static
 * setter that writes one field. The setters can also be called directly with ready values.
 */
package unnamed;

import com.syvinix.soundsapp.ui.user.profile.ProfileFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private Provider<Navigator> navigatorProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<TrackSetRepository> trackSetRepositoryProvider;

  private Provider<LibraryRequirementsValidator> libraryRequirementsValidatorProvider;

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectFragment(instance);
  }

  /**
   * Providers are read in field order. If one get throws, the fields set before it keep their new
   * values and the later ones stay unchanged.
   */
  public void injectFragment(ProfileFragment instance) {
    setAccount(instance, navigatorProvider.get());
    setBus(instance, eventTrackerProvider.get());
    setPictureClient(instance, trackSetRepositoryProvider.get());
    setProfilePresenter(instance, libraryRequirementsValidatorProvider.get());
  }

  /**
   * Setter names differ from the fields they write: this one stores the navigator, and setBus
   * stores statisticsClient.
   */
  public static void setAccount(ProfileFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void setBus(ProfileFragment instance, EventTracker statisticsClient) {
    instance.statisticsClient = statisticsClient;
  }

  public static void setPictureClient(ProfileFragment instance,
      TrackSetRepository trackSetResolver) {
    instance.trackSetResolver = trackSetResolver;
  }

  public static void setProfilePresenter(ProfileFragment instance,
      LibraryRequirementsValidator libraryRequirementsValidator) {
    instance.libraryRequirementsValider = libraryRequirementsValidator;
  }

}
