/*
 * Supplies FeedDataFactory objects to Dagger through one shared, stateless factory whose get
 * builds a new object on each call.
 */
package com.syvinix.soundsapp.data.feed;

import dagger.internal.Factory;

public final class FeedDataFactory_Factory implements Factory<FeedDataFactory> {
  private static final FeedDataFactory_Factory INSTANCE = new FeedDataFactory_Factory();

  @Override
  public FeedDataFactory get() {
    return new FeedDataFactory();
  }

  public static FeedDataFactory_Factory create() {
    return INSTANCE;
  }
}
