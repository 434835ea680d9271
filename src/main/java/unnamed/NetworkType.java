/*
 * Classifies the device's current connection as WIFI, EDGE, 2G, 3G, 4G or UNKNOWN and maps that
 * label to a delay in milliseconds and a retry count. The static table is keyed by the hash of
 * each label string and is filled once in the static block. getDelay and getRetries both recompute
 * the label from the Context on every call before looking it up.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.Pair;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public final class NetworkType {
    /**
     * Delay and retry tiers: slow for EDGE and 2G, default for 3G and UNKNOWN, fast for WIFI and
     * 4G.
     */
    private static final Long slowDelayMs = 170L;
    private static final Long defaultDelayMs = 100L;
    private static final Long threeGDelayMs = defaultDelayMs;
    private static final Long fastDelayMs = 10L;

    private static final Integer slowRetries = 30;
    private static final Integer defaultRetries = 15;
    private static final Integer threeGRetries = defaultRetries;
    private static final Integer fastRetries = 10;

    /**
     * Keys are String.hashCode() of the labels that getNetworkType returns; each value pairs a
     * delay with a retry count.
     */
    private static final SparseArray<Pair<Long, Integer>> networkTable = new SparseArray<>();

    static {
        putDefault("UNKNOWN");
        putEntry("EDGE", slowDelayMs, slowRetries);
        putEntry("2G", slowDelayMs, slowRetries);
        putEntry("3G", threeGDelayMs, threeGRetries);
        putEntry("WIFI", fastDelayMs, fastRetries);
        putEntry("4G", fastDelayMs, fastRetries);
    }

    private static void putDefault(String type) {
        putDelay(type, defaultDelayMs);
    }

    /**
     * Always stores defaultRetries alongside the given delay, so UNKNOWN ends up as 100 ms and 15
     * retries.
     */
    private static void putDelay(String type, Long delay) {
        networkTable.put(type.hashCode(), new Pair<>(delay, defaultRetries));
    }

    private static void putEntry(String type, Long delay, Integer retries) {
        networkTable.put(type.hashCode(), new Pair<>(delay, retries));
    }

    public static String getNetworkType(Context context) {
        if(context == null) {
            return "UNKNOWN";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Without a telephony service or an active network the type cannot be told, so it falls
        // back to UNKNOWN.
        if(tm == null || ni == null) {
            return "UNKNOWN";
        }
        // A connected or connecting WIFI network wins over whatever mobile type TelephonyManager
        // reports.
        if(ni.isConnectedOrConnecting() && ni.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else {
            switch(tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return "EDGE";
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                // Any mobile type not listed above is treated as UNKNOWN and gets the default
                // tier.
                default:
                    return "UNKNOWN";
            }
        }
    }

    public static Long getDelay(Context context) {
        String networkType = getNetworkType(context);
        // Example: on 4G the table holds (10, 10), so this returns 10. The fallback pair only
        // applies if a label were missing from the table.
        return networkTable.get(networkType.hashCode(), new Pair<>(defaultDelayMs, defaultRetries)).first;
    }

    public static Integer getRetries(Context context) {
        String networkType = getNetworkType(context);
        // Same lookup as getDelay but returns the retry count, for example 30 on EDGE or 2G.
        return networkTable.get(networkType.hashCode(), new Pair<>(defaultDelayMs, defaultRetries)).second;
    }
}
