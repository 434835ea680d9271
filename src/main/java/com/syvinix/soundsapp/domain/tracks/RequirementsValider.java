package com.syvinix.soundsapp.domain.tracks;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds the fragment whose requirements are validated.
 */
public class RequirementsValider {

    /**
     * Attached fragment if any.
     */
    @Nullable
    protected RequirementFragment fragment;

    /**
     * Attaches a new fragment.
     * @param fragment fragment
     */
    public void setFragment(final RequirementFragment fragment) {
        // Replaces any earlier fragment without notifying it; only one fragment is held at a time.
        this.fragment = fragment;
    }

    /**
     * Call this when the fragment detaches so no stale fragment or activity stays referenced;
     * afterwards fragment is null.
     */
    public void clearFragment() {
        fragment = null;
    }

    // =============================================================================================
    // Inner Types
    // =============================================================================================

    /** Marks requirement state values. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequirementsState {
    }

    /** Fragment interface. */
    public interface RequirementFragment {

        /** Returns current attached activity. */
        Activity getRequirementActivity();

        /** Updates current fragment state. */
        void updateState();
    }
}
