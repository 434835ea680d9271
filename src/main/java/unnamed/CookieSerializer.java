package unnamed;

import java.net.HttpCookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an HttpCookie into a string for PersistentCookieStore's preferences, and back.
 */
public class CookieSerializer {

  /**
   * Every field goes under a fixed key that deserialize reads back, so renaming a key loses that
   * field for stored cookies.
   */
  public String serialize(HttpCookie cookie) {
    try {
      JSONObject json = new JSONObject();
      json.put("name", cookie.getName());
      json.put("value", cookie.getValue());
      json.put("domain", cookie.getDomain());
      json.put("path", cookie.getPath());
      json.put("maxAge", cookie.getMaxAge());
      json.put("secure", cookie.getSecure());
      json.put("httpOnly", cookie.isHttpOnly());
      json.put("version", cookie.getVersion());
      return json.toString();
    } catch (JSONException e) {
      // JSON errors become unchecked, so callers need no try.
      throw new IllegalArgumentException(e);
    }
  }

  public HttpCookie deserialize(String serialized) {
    try {
      JSONObject json = new JSONObject(serialized);
      // A missing name throws; a missing value becomes an empty string.
      HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value", ""));
      // JSONObject.put drops a null value, so a cookie without domain or path has no key here and
      // the field stays unset.
      if (json.has("domain")) {
        cookie.setDomain(json.getString("domain"));
      }
      if (json.has("path")) {
        cookie.setPath(json.getString("path"));
      }
      // Defaults for absent keys: maxAge -1 keeps the cookie for the session only, and version 1.
      cookie.setMaxAge(json.optLong("maxAge", -1));
      cookie.setSecure(json.optBoolean("secure"));
      cookie.setHttpOnly(json.optBoolean("httpOnly"));
      cookie.setVersion(json.optInt("version", 1));
      return cookie;
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
