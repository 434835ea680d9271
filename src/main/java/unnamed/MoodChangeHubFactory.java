/*
 * Hands the injection graph one shared factory object whose get() goes through createMoodChangeHub
 * to the no-argument MoodChangeHub constructor.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory for MoodChangeHub; every get() builds a new hub, so callers never share one.
 */
public final class MoodChangeHubFactory implements Factory<MoodChangeHub> {
  /**
   * A single stateless instance is enough because get() keeps no state between calls.
   */
  private static final MoodChangeHubFactory INSTANCE = new MoodChangeHubFactory();

  @Override
  public MoodChangeHub get() {
    return createMoodChangeHub();
  }

  public MoodChangeHub createMoodChangeHub() {
    return new MoodChangeHub();
  }

  /**
   * The same factory object comes back on every call.
   */
  public static MoodChangeHubFactory getInstance() {
    return INSTANCE;
  }
}
