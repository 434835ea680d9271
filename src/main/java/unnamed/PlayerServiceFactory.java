package unnamed;

import android.content.Context;

/**
 * Builds the RadioPlayer a RadioPlayerService plays with; its soundsClient is set afterwards
 * through PlayerMembersInjector.
 */
public final class PlayerServiceFactory {

  private PlayerServiceFactory() {
  }

  /**
   * Each call builds a new player; nothing is cached here.
   */
  public static RadioPlayer create(Context context, EventTracker statisticsClient) {
    return new RadioPlayer(context, statisticsClient);
  }
}
