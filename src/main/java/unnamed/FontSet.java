package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Typefaces of one font family by style (Typeface.NORMAL, BOLD, ...).
 */
public final class FontSet {

    private final SparseArray<Typeface> typefaces;

    private FontSet(SparseArray<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    /** The typeface of the given style, else the NORMAL one, else the first one held. */
    public Typeface get(int style) {
        // Fallback order is the exact style, then NORMAL, then the lowest style key held.
        // SparseArray keeps its keys sorted. Null only when nothing was added.
        Typeface typeface = typefaces.get(style);
        if (typeface == null) typeface = typefaces.get(Typeface.NORMAL);
        if (typeface == null && typefaces.size() > 0) typeface = typefaces.valueAt(0);
        return typeface;
    }

    public static final class Builder {
        private final SparseArray<Typeface> typefaces = new SparseArray<>();

        public Builder add(int style, Typeface typeface) {
            // A second add of the same style replaces the first.
            typefaces.put(style, typeface);
            return this;
        }

        public FontSet build() {
            // The set shares the builder's array, so adds after build also change the built set.
            return new FontSet(typefaces);
        }
    }
}
