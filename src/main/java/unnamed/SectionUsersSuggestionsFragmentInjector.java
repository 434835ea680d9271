/*
 * Dagger members injector that sets five dependencies on a SectionUsersSuggestionsFragment: event
 * tracker, sounds repository, navigator, Picasso and users suggestions presenter. The constructor
 * stores one provider for each. injectMembers casts the untyped instance to the fragment type, and
 * injectFragment reads every provider once, in that order, and passes the value to a matching
 * static setter. The setters write the fragment's fields directly, and several of those fields are
 * named differently from the injected type.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionUsersSuggestionsFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SectionUsersSuggestionsFragmentInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<SoundsRepository> soundsRepositoryProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<Picasso> picassoProvider;
  private Provider<UsersSuggestionsPresenter> usersSuggestionsPresenterProvider;

  /**
   * Providers are only stored here; no values are requested until injectFragment runs.
   */
  public SectionUsersSuggestionsFragmentInjector(Provider<EventTracker> eventTrackerProvider, Provider<SoundsRepository> soundsRepositoryProvider, Provider<Navigator> navigatorProvider, Provider<Picasso> picassoProvider, Provider<UsersSuggestionsPresenter> usersSuggestionsPresenterProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.soundsRepositoryProvider = soundsRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.picassoProvider = picassoProvider;
    this.usersSuggestionsPresenterProvider = usersSuggestionsPresenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Throws ClassCastException if the object is not a SectionUsersSuggestionsFragment.
    injectFragment((SectionUsersSuggestionsFragment) instance);
  }

  public void injectFragment(SectionUsersSuggestionsFragment fragment) {
    setEventTracker(fragment, eventTrackerProvider.get());
    setSoundsRepository(fragment, soundsRepositoryProvider.get());
    setNavigator(fragment, navigatorProvider.get());
    setPicasso(fragment, picassoProvider.get());
    setUsersSuggestionsPresenter(fragment, usersSuggestionsPresenterProvider.get());
  }

  public static void setEventTracker(SectionUsersSuggestionsFragment fragment, EventTracker eventTracker) {
    // The EventTracker is stored as statisticsClient.
    fragment.statisticsClient = eventTracker;
  }

  public static void setSoundsRepository(SectionUsersSuggestionsFragment fragment, SoundsRepository soundsRepository) {
    // The SoundsRepository is stored as soundsClient.
    fragment.soundsClient = soundsRepository;
  }

  public static void setNavigator(SectionUsersSuggestionsFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }

  public static void setPicasso(SectionUsersSuggestionsFragment fragment, Picasso picasso) {
    fragment.picasso = picasso;
  }

  public static void setUsersSuggestionsPresenter(SectionUsersSuggestionsFragment fragment, UsersSuggestionsPresenter usersSuggestionsPresenter) {
    // The UsersSuggestionsPresenter is placed in the fragment's adapter field.
    fragment.adapter = usersSuggestionsPresenter;
  }
}
