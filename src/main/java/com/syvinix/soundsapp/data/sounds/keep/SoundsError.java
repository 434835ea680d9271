/*
 * Carries the two fields of an error body from the Sounds API, read by Gson with error_description
 * mapped to errorDescription. toString delegates to toStringer, so callers can add more fields to
 * the builder before rendering.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import unnamed.ToStringBuilder;

// Error returned by the Sounds API.
public class SoundsError {
    public final String error;

    // Long description for the error
    @SerializedName(value = "error_description")
    public final String errorDescription;

    public SoundsError(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return toStringer().toString();
    }

    public ToStringBuilder toStringer() {
        return new ToStringBuilder(getClass())
                .add("error", error)
                .add("errorDescription", errorDescription);
    }
}
