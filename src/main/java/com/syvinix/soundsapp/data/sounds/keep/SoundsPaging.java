/*
 * Wraps a generic list of results that Gson reads from the results key, with equals, hashCode and
 * toString all based on that list.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;

public class SoundsPaging<T> {
    // Results of a paging item, semantic depends on the type
    @SerializedName(value = "results")
    public final List<T> results;

    public SoundsPaging(List<T> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(getClass())
                .add("results", results)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The cast uses a wildcard because the element type is erased at runtime, so pages with
        // equal lists match whatever their declared T.
        return obj instanceof SoundsPaging && EqualityUtils.equal(results, ((SoundsPaging<?>)obj).results);
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hash(results);
    }
}
