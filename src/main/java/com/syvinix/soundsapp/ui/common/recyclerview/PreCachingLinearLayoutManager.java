/*
 * LinearLayoutManager that lays out items beyond the visible area, so they are created before they
 * scroll into view.
 */
package com.syvinix.soundsapp.ui.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class PreCachingLinearLayoutManager extends LinearLayoutManager {
    /**
     * -1 means not set; only a positive value is used.
     */
    private int extraLayoutSpace = -1;
    private Context context;

    public PreCachingLinearLayoutManager(final Context context) {
        super(context);
        this.context = context;
    }

    public PreCachingLinearLayoutManager(final Context context, final int extraLayoutSpace) {
        super(context);
        this.context = context;
        this.extraLayoutSpace = extraLayoutSpace;
    }

    public PreCachingLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    protected int getExtraLayoutSpace(final RecyclerView.State state) {
        // Only a positive value passed to the second constructor overrides the default. Zero or a
        // negative value falls back to 800 pixels, as do the other constructors.
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        // default extra space laid out in advance, in pixels
        return 800;
    }
}
