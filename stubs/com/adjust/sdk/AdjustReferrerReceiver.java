// Stand-in for Adjust's install-referrer receiver (analytics): it takes the referrer and reports nothing.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Adjust", "referrer " + (intent == null ? null : intent.getStringExtra("referrer")));
    }
}
