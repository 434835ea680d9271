// Stand-in for Google Maps' UiSettings: which map gestures and controls are on. The five switches are kept
// under the names their (obfuscated) callers use.
package com.google.android.gms.maps;

public final class UiSettings {
    private final boolean[] enabled = {true, true, true, true, true};

    public void a(boolean on) { enabled[0] = on; }

    public void b(boolean on) { enabled[1] = on; }

    public void c(boolean on) { enabled[2] = on; }

    public void d(boolean on) { enabled[3] = on; }

    public void e(boolean on) { enabled[4] = on; }
}
