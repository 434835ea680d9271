package unnamed;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each get() asks the module again. Any sharing of the bus is the module's doing.
    return module.provideEventBus();
  }

  public static EventBusFactory create(AppModule module) {
    return new EventBusFactory(module);
  }
}
