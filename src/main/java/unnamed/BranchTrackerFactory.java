/*
 * Produces an AnalyticsTracker.BranchTracker by calling AnalyticsModule.provideBranchLogger on
 * each get() or provide() and running the result through Preconditions.checkNotNull; get() only
 * forwards, returning the tracker as Object for the raw Factory interface.
 */
package unnamed;

import dagger.internal.Factory;

public final class BranchTrackerFactory implements Factory {
  private final AnalyticsModule analyticsModule;

  public BranchTrackerFactory(AnalyticsModule analyticsModule) {
    this.analyticsModule = analyticsModule;
  }

  @Override
  public Object get() {
    return provide();
  }

  public AnalyticsTracker.BranchTracker provide() {
    return Preconditions.checkNotNull(
        analyticsModule.provideBranchLogger(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BranchTrackerFactory create(AnalyticsModule analyticsModule) {
    return new BranchTrackerFactory(analyticsModule);
  }
}
