// Stand-in for a Firebase database SDK internal (a token callback), as far as the decompiled classes importing it need.
package com.google.android.gms.internal;

public interface zzebh {
    void onError(String error);

    void zzpl(String authToken);
}
