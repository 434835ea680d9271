/*
 * A broadcast receiver whose onReceive has an empty body, so every intent it receives is dropped.
 */
package com.dorberel.kit.sdk.creative.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SnapCreativeShareResultHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
