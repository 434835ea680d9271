// Stand-in for a Firebase database SDK internal (a parcelable pair of string lists), as far as the decompiled
// classes importing it need.
package com.google.firebase.database.connection.idl;

import java.util.List;

public class zzak {
    public final List<String> first;
    public final List<String> second;

    public zzak(List<String> first, List<String> second) {
        this.first = first;
        this.second = second;
    }
}
