// Stand-in for Tapstream's install-referrer receiver: analytics, so it takes the broadcast and keeps nothing.
package com.tapstream.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ignores the broadcast; Tapstream's receiver records the install referrer.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
