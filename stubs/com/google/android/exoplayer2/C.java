// Stand-in for ExoPlayer's C: the constants a data source returns for an unknown length and the end of its input.
package com.google.android.exoplayer2;

public final class C {
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
