package unnamed;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The connection to Instagram: its params and a cookie manager on the persistent cookie store, so
 * a session survives restarts.
 */
public class InstagramClient {

  private final InstagramParams params;
  private final CookieManager cookieManager;

  public InstagramClient(InstagramParams params, PersistentCookieStore cookieStore) {
    this.params = params;
    // ACCEPT_ALL stores every cookie a response sets. One manager per client means one session.
    this.cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
  }

  public InstagramParams getParams() {
    return params;
  }

  public CookieManager getCookieManager() {
    return cookieManager;
  }
}
