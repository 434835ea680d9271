/*
 * Keeps HTTP cookies in memory as a map from a normalized URI to a set of cookies and mirrors
 * every change into SharedPreferences, one entry per cookie. Each entry's key is the URI string, a
 * '|' and the cookie name, and its value is the text produced by CookieSerializer. loadCookies
 * rebuilds the map from those entries when the store is constructed. The public CookieStore
 * methods are synchronized on the store, and lookups match stored URIs by host suffix and path
 * prefix, dropping expired cookies from both the result and the preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Cookie store that keeps its cookies in SharedPreferences, saving each change immediately.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String TAG = "cmj";

    /**
     * Keyed by the URI built in toCookieUri, so cookies for the same scheme, domain and path share
     * one set.
     */
    private Map<URI, Set<HttpCookie>> cookies;
    private final InstagramPrefs prefs;

    @Inject
    public PersistentCookieStore(InstagramPrefs prefs) {
        this.prefs = prefs;
        // Any exception while loading wipes the stored preferences instead of failing
        // construction.
        try {
            loadCookies();
        } catch (Exception exc) {
            // If there was an issue, just clear the prefs
            prefs.clearPreferences();
        }
    }

    private void loadCookies() {
        cookies = new HashMap<>();

        for (Map.Entry entry : prefs.getPrefs().getAll().entrySet()) {
            // Splits only at the first '|', so the URI part is everything before it. The name part
            // is not needed because the deserialized cookie carries its own name.
            String[] uriAndName = ((String) entry.getKey()).split("\\|", 2);
            try {
                URI uri = new URI(uriAndName[0]);
                String serializedCookie = String.class.cast(entry.getValue());
                CookieSerializer cookieSerializer = new CookieSerializer();
                HttpCookie cookie = cookieSerializer.deserialize(serializedCookie);

                Set<HttpCookie> uriCookies = cookies.get(uri);
                if (uriCookies == null) {
                    uriCookies = new HashSet<>();
                    cookies.put(uri, uriCookies);
                }

                uriCookies.add(cookie);
            } catch (URISyntaxException | StringIndexOutOfBoundsException exc) {
                Log.w(TAG, exc);
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        uri = toCookieUri(uri, cookie);

        Set<HttpCookie> uriCookies = cookies.get(uri);
        if (uriCookies == null) {
            uriCookies = new HashSet<>();
            cookies.put(uri, uriCookies);
        } else {
            // Removes the equal cookie first so the new object, with its new value and expiry,
            // takes its place in the set.
            uriCookies.remove(cookie);
        }
        uriCookies.add(cookie);
        saveCookie(uri, cookie);
    }

    /**
     * Example: a cookie with domain ".a.b" and no path, received for an https URI, is filed under
     * scheme https, host a.b and path "/". A cookie without a domain keeps the request URI
     * unchanged, and so does a URI that cannot be built.
     */
    private static URI toCookieUri(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() != null) {
            String domain = cookie.getDomain();
            if (domain.charAt(0) == '.') {
                domain = domain.substring(1);
            }
            try {
                uri = new URI(uri.getScheme() == null ? "http" : uri.getScheme(),
                        domain,
                        cookie.getPath() == null ? "/" : cookie.getPath(),
                        null);
            } catch (URISyntaxException exc) {
                Log.w(TAG, exc);
            }
        }
        return uri;
    }

    private void saveCookie(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        // There is one preference per URI and cookie name, so saving a cookie with the same name
        // overwrites the earlier value.
        editor.putString(uri.toString() + '|' + cookie.getName(), new CookieSerializer().serialize(cookie));
        editor.apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return getCookiesFor(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> cookies = new ArrayList<>();
        for (URI uri : this.cookies.keySet()) {
            // Each stored URI goes through the full matching in getCookiesFor, which also prunes
            // expired cookies.
            cookies.addAll(getCookiesFor(uri));
        }
        return cookies;
    }

    /**
     * Collects the cookies of every stored URI whose host and path match the requested URI, then
     * filters out the expired ones.
     */
    private List<HttpCookie> getCookiesFor(URI uri) {
        List<HttpCookie> cookies = new ArrayList<>();

        for (URI domainUri : this.cookies.keySet()) {
            if (domainMatches(domainUri.getHost(), uri.getHost())
                    && pathMatches(domainUri.getPath(), uri.getPath())) {
                cookies.addAll(this.cookies.get(domainUri));
            }
        }

        if (!cookies.isEmpty()) {
            List<HttpCookie> expired = null;
            for (Iterator<HttpCookie> it = cookies.iterator(); it.hasNext(); ) {
                HttpCookie cookie = it.next();
                if (cookie.hasExpired()) {
                    if (expired == null) {
                        expired = new ArrayList<>();
                    }
                    expired.add(cookie);
                    // Removes through the iterator so the loop over the list stays valid.
                    it.remove();
                }
            }

            if (expired != null && !expired.isEmpty()) {
                // Deletes the preference entries built from the requested URI and each expired
                // cookie's name.
                removeExpired(uri, expired);
            }
        }

        return cookies;
    }

    private boolean domainMatches(String domain, String host) {
        // Example: domain "a.b" matches host "a.b" and "m.a.b" but not "xa.b", because the suffix
        // must start with a dot.
        return host.equals(domain) || host.endsWith('.' + domain);
    }

    private boolean pathMatches(String path, String target) {
        // Example: stored path "/foo" matches "/foo" and "/foo/bar" but not "/foobar". Stored path
        // "/" matches any path that starts with "/".
        return target.equals(path)
                || (target.startsWith(path) && path.charAt(path.length() - 1) == '/')
                || (target.startsWith(path) && target.substring(path.length()).charAt(0) == '/');
    }

    private void removeExpired(URI uri, List<HttpCookie> cookies) {
        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        for (HttpCookie cookie : cookies) {
            editor.remove(uri.toString() + '|' + cookie.getName());
        }
        editor.apply();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return new ArrayList<>(cookies.keySet());
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        Set<HttpCookie> uriCookies = cookies.get(uri);
        // Only an actual removal from memory triggers deleting the preference entry.
        boolean modified = uriCookies != null && uriCookies.remove(cookie);
        if (modified) {
            deleteCookie(uri, cookie);
        }
        return modified;
    }

    private void deleteCookie(URI uri, HttpCookie cookie) {
        SharedPreferences.Editor editor = prefs.getPrefs().edit();
        editor.remove(uri.toString() + '|' + cookie.getName());
        editor.apply();
    }

    @Override
    public synchronized boolean removeAll() {
        // Clears every entry in the preferences file, not only the cookie keys, and always reports
        // true.
        cookies.clear();
        clearPrefs();
        return true;
    }

    private void clearPrefs() {
        prefs.getPrefs().edit()
                .clear()
                .apply();
    }

}
