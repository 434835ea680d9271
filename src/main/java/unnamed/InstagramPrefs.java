package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences files of the Instagram connection: PersistentCookieStore keeps its cookies in
 * one (and reads every entry of it as a cookie), the signed-in account and the invite send times
 * stand in the other.
 */
public class InstagramPrefs {

  private static final String PREFS_NAME = "instagram_prefs";

  private final SharedPreferences prefs;

  private final SharedPreferences account;

  public InstagramPrefs(Context context) {
    this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // The account file is named "instagram_prefs_account", apart from the cookie file.
    this.account = context.getSharedPreferences(PREFS_NAME + "_account", Context.MODE_PRIVATE);
  }

  public SharedPreferences getAccount() {
    return account;
  }

  public SharedPreferences getPrefs() {
    return prefs;
  }

  public void clearPreferences() {
    // Clears only the cookie file. The kept account and the invite send times survive.
    prefs.edit().clear().apply();
  }
}
