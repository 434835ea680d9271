// Stand-in for a Firebase database SDK internal (a request result callback), as far as the decompiled classes
// importing it need.
package com.google.android.gms.internal;

public interface zzece {
    void zzbd(String errorCode, String errorMessage);
}
