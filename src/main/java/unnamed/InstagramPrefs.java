package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file of the Instagram connection; PersistentCookieStore keeps its cookies there.
 */
public class InstagramPrefs {

  private static final String PREFS_NAME = "instagram_prefs";

  private final SharedPreferences prefs;

  public InstagramPrefs(Context context) {
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public SharedPreferences getPrefs() {
    return prefs;
  }

  public void clearPreferences() {
    prefs.edit().clear().apply();
  }
}
