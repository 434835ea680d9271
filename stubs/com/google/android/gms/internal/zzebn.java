// Stand-in for a Firebase database SDK internal (the persistent connection), as far as the decompiled classes
// importing it need. The range-merge write takes the decompiled RangeMerge class, which the tree lacks, so it is
// not declared here.
package com.google.android.gms.internal;

import java.util.List;
import java.util.Map;

public interface zzebn {
    void onDisconnect();

    void zza(List<String> path, Object node, boolean onComplete, Long token);

    void zzai(Map<String, Object> values);

    void zzbuk();

    void zzcl(boolean forceSync);
}
