/*
 * Dagger factory that returns a new FeedRegistry on every get(). The factory itself is a single
 * shared stateless instance obtained from getInstance().
 */
package unnamed;

import dagger.internal.Factory;

public final class FeedRegistryFactory implements Factory<FeedRegistry> {
  private static final FeedRegistryFactory INSTANCE = new FeedRegistryFactory();

  @Override 
  public FeedRegistry get() {
    return create();
  }

  public FeedRegistry create() {
    return new FeedRegistry();
  }

  public static FeedRegistryFactory getInstance() {
    return INSTANCE;
  }
}
