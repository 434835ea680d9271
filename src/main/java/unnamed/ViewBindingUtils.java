package unnamed;

import android.view.View;

/**
 * Lookups used by the generated *_ViewBinding classes: find a view by id in the bound layout,
 * check that a required one is there, and cast it to the type of the field or parameter.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    /**
     * Gives the id's name for error messages. In the layout editor no lookup is made, and an id
     * with no resource name falls back to its number.
     */
    private static String idName(View source, int id) {
        if (source.isInEditMode()) {
            return "<unavailable while editing>";
        }
        try {
            return source.getContext().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    public static View findOptionalView(View source, int id, String who) {
        return source.findViewById(id);
    }

    /**
     * Same as findOptionalView, so a missing view gives null rather than an exception.
     */
    public static View findView(View source, int id, String who) {
        return findOptionalView(source, id, who);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    /**
     * Same as findOptionalViewAsType: null when missing, an exception only for a wrong type.
     */
    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Throws IllegalStateException naming the id and who when the view is missing.
     */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                + " for " + who + " was not found. If this view is optional add '@Nullable' (fields)"
                + " or '@Optional' (methods) annotation.");
    }

    /**
     * Same as findRequiredView.
     */
    public static View requireView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /**
     * Same as findRequiredViewAsType.
     */
    public static <T> T requireViewAsType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * Same as findRequiredViewAsType: throws when missing or of the wrong type.
     */
    public static <T> T bindView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * A null view passes cls.cast and comes back as null.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + idName(view, id) + "' with ID " + id + " for "
                    + who + " was of the wrong type. See cause for more info.", e);
        }
    }

    /**
     * Positions are zero-based, but messages show them one-based: fromPos 0 reads "Parameter #1".
     */
    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos,
            Class<T> cls) {
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            throw new IllegalStateException("Parameter #" + (fromPos + 1) + " of method '" + from
                    + "' was of the wrong type for parameter #" + (toPos + 1) + " of method '" + to
                    + "'. See cause for more info.", e);
        }
    }
}
