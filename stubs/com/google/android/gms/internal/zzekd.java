// Stand-in for a Firebase database SDK internal (a node of the data tree), as far as the decompiled classes
// importing it need.
package com.google.android.gms.internal;

public interface zzekd {
    Object getValue();

    Object getValue(boolean exportFormat);
}
