/*
 * Injects a SnapchatLinkFragment from three providers stored by the constructor.
 * injectDependencies passes the event tracker and the navigator to
 * FragmentInjectionHelper.injectMembers, then sets the CoverExporter through the static setter
 * below.
 */
package unnamed;

import com.syvinix.soundsapp.ui.share.snapchat.SnapchatLinkFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnapchatLinkFragmentMembersInjector implements MembersInjector {
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CoverExporter> coverExporterProvider;

  /**
   * Stores the providers only; none of them is called until injection.
   */
  public SnapchatLinkFragmentMembersInjector(Provider<EventTracker> eventTrackerProvider, Provider<Navigator> navigatorProvider, Provider<CoverExporter> coverExporterProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.coverExporterProvider = coverExporterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a SnapchatLinkFragment throws ClassCastException here.
    injectDependencies((SnapchatLinkFragment) instance);
  }

  /**
   * Each provider is called once per injection, in this order.
   */
  public void injectDependencies(SnapchatLinkFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectCoverExporter(instance, coverExporterProvider.get());
  }

  public static void injectCoverExporter(SnapchatLinkFragment instance,
      CoverExporter coverExporter) {
    instance.coverExporter = coverExporter;
  }
}
