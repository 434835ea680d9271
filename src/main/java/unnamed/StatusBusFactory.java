/*
 * Shared stateless Dagger factory; each get() still makes a new StatusBus.
 */
package unnamed;

import dagger.internal.Factory;

public final class StatusBusFactory implements Factory<StatusBus> {
  private static final StatusBusFactory INSTANCE = new StatusBusFactory();

  @Override
  public StatusBus get() {
    return new StatusBus();
  }

  public static StatusBusFactory create() {
    return INSTANCE;
  }
}
