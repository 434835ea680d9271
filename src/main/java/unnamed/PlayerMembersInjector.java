package unnamed;

/**
 * Sets the injected field of a RadioPlayer.
 */
public final class PlayerMembersInjector {

  private PlayerMembersInjector() {
  }

  /**
   * This is a plain field set, so it must run before the player first uses soundsClient.
   */
  public static void setDependency(RadioPlayer instance, SoundsRepository soundsClient) {
    instance.soundsClient = soundsClient;
  }
}
