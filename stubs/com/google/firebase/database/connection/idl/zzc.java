// Stand-in for a Firebase database SDK internal (a parcelable connection config), as far as the decompiled
// classes importing it need.
package com.google.firebase.database.connection.idl;

import java.util.List;

public class zzc {
    public final zzi info;
    public final int logLevel;
    public final List<String> components;
    public final boolean persistence;
    public final String first;
    public final String second;
    public final String third;

    public zzc(zzi info, int logLevel, List<String> components, boolean persistence, String first, String second, String third) {
        this.info = info;
        this.logLevel = logLevel;
        this.components = components;
        this.persistence = persistence;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
