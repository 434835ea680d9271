// Stand-in for a Firebase database SDK internal (a token provider), as far as the decompiled classes importing it need.
package com.google.android.gms.internal;

public interface zzebg {
    void zza(boolean uiVisible, zzebh callback);
}
