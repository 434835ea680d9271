/*
 * Extends the API user with a rank and a score, building each of toStringer, equals, hashCode and
 * isValid on the parent's version so that the user fields stay part of every check.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import android.support.annotation.Nullable;

import unnamed.EqualityUtils;
import unnamed.ToStringBuilder;

public class SoundsRank extends SoundsUser {
    public final int rank;
    public final int score;

    public SoundsRank(int id, String facebookId, String name,
                      String firstName, String lastName, @Nullable String cover,
                      int rank, int score) {
        super(id, facebookId, name, firstName, lastName, cover);
        this.rank = rank;
        this.score = score;
    }

    @Override
    public String toString() {
        return toStringer().toString();
    }

    @Override
    public ToStringBuilder toStringer() {
        return super.toStringer()
                .add("rank", rank)
                .add("score", score);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SoundsRank &&
                super.equals(obj) &&
                rank == ((SoundsRank)obj).rank &&
                score == ((SoundsRank)obj).score;
    }

    @Override
    public int hashCode() {
        // Combines the parent's hash with the two ints, so ranks that are equal under equals also
        // hash alike.
        return EqualityUtils.hash(super.hashCode(), rank, score);
    }

    @Override
    public boolean isValid() {
        // A rank of 0 counts as missing: a fully named user with rank 0 is invalid, and the same
        // user with rank 1 is valid.
        return super.isValid() && rank != 0;
    }
}
