/*
 * Supplies FeedActivitiesFactory objects to the Dagger graph through one shared, stateless
 * factory.
 */
package com.syvinix.soundsapp.data.feed;

import dagger.internal.Factory;

public final class FeedActivitiesFactory_Factory
    implements Factory<FeedActivitiesFactory> {
  private static final FeedActivitiesFactory_Factory INSTANCE = new FeedActivitiesFactory_Factory();

  @Override
  public FeedActivitiesFactory get() {
    // Each call builds a new object, so nothing is cached or shared between callers.
    return new FeedActivitiesFactory();
  }

  public static FeedActivitiesFactory_Factory create() {
    return INSTANCE;
  }
}
