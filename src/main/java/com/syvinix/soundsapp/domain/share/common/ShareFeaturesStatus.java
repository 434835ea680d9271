package com.syvinix.soundsapp.domain.share.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * Tri-state flags per feature: null means unknown, true unlocked, false locked. It is parcelled in
 * the order of the enum constants.
 */
public class ShareFeaturesStatus implements Parcelable {

    private final Map<ShareFeaturesResolver.ShareFeature, Boolean> features;

    public ShareFeaturesStatus() {
        this.features = new ArrayMap<>(3);
    }

    /**
     * Return the actual status value of the feature
     */
    @Nullable
    public Boolean getFeature(ShareFeaturesResolver.ShareFeature node) {
        return features.get(node);
    }

    /**
     * Implementation of the merge. This would work like this:
     * - if both values are set, the result is true if one of them is true
     * - if the feature is not set yet, the new value is taken
     * - if the new value is null, the feature is reset to null
     *
     * Doing this way we allow to use a or b = enabled
     *
     * @return the merged value
     */
    @Nullable
    public Boolean mergeFeature(ShareFeaturesResolver.ShareFeature node, @Nullable Boolean value) {
        Boolean actual = features.get(node);
        Boolean merged = value;
        // Nothing set yet: the new value, null included, is taken as is.
        if (actual != null) {
            if (value != null) {
                merged = actual || value;
            } else {
                // A null value resets the feature
                merged = null;
            }
        }
        features.put(node, merged);
        return merged;
    }

    /**
     * Navigate all values and merge
     *
     * @param newStatus the status to merge
     * @return true if the status has changed during merge
     */
    public boolean mergeStatus(ShareFeaturesStatus newStatus) {
        boolean changeValue = false;

        // Only keys present in newStatus are visited. Features it lacks keep their current value.
        for (ShareFeaturesResolver.ShareFeature node : newStatus.features.keySet()) {
            Boolean actual = features.get(node);
            Boolean after = mergeFeature(node, newStatus.features.get(node));
            changeValue = changeValue || actual != after;
        }

        return changeValue;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Boolean bool;
        for (ShareFeaturesResolver.ShareFeature node : ShareFeaturesResolver.ShareFeature.values()) {
            bool = features.get(node);
            // Encoding is 0 for null, 1 for true and 2 for false, one int per enum constant in
            // declaration order. Reordering or adding constants changes the layout that the Parcel
            // constructor reads back.
            dest.writeInt(bool == null ? 0 : (bool ? 1 : 2));
        }
    }

    protected ShareFeaturesStatus(Parcel in) {
        this();
        int i;
        for (ShareFeaturesResolver.ShareFeature node : ShareFeaturesResolver.ShareFeature.values()) {
            i = in.readInt();
            // A 0 leaves the key absent, restoring null.
            if (i != 0) {
                this.features.put(node, i == 1);
            }
        }
    }

    public static final Parcelable.Creator<ShareFeaturesStatus> CREATOR = new Parcelable.Creator<ShareFeaturesStatus>() {
        @Override
        public ShareFeaturesStatus createFromParcel(Parcel source) {
            return new ShareFeaturesStatus(source);
        }

        @Override
        public ShareFeaturesStatus[] newArray(int size) {
            return new ShareFeaturesStatus[size];
        }
    };
}
