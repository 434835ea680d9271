/*
 * Turns an mfont XML attribute value into one of the TypeFace constants, loads that face's font
 * file from assets into a FontSet, and applies it to a view. Views call applyFromAttributes, or
 * its alias mfont, from their constructors. It reads the attribute, picks the enum constant by
 * index, and fetches the FontSet through getFontSet. getFontSet builds each FontSet once and keeps
 * it in a shared static map for later calls. In the layout editor, or when the attribute is
 * missing, the view is left untouched and defaultTypeFace is returned.
 */
package com.syvinix.soundsapp.ui.common.mfont;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syvinix.soundsapp.common.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.FontSet;
import unnamed.FontSetApplier;
import unnamed.ResourceIds;

public class TypefaceManager {

    private static final String logTag = Log.tagFor(TypefaceManager.class);

    /**
     * This value is returned, not applied, when no typeface is set on the view. It is public and
     * mutable, so changing it affects later fallbacks.
     */
    public static TypeFace defaultTypeFace = TypeFace.ROBOTO_REGULAR;
    /**
     * Sized to the enum count, since at most one FontSet is stored per constant.
     */
    private static Map<TypeFace, FontSet> typeFaceCache = new HashMap<>(TypeFace.values().length);

    public static com.syvinix.soundsapp.ui.common.mfont.TypefaceManager.TypeFace applyFromAttributes(final View view, final Context context, final AttributeSet attributeSet) {
        // In the layout editor no fonts are loaded and the view keeps its current typeface.
        if (view.isInEditMode())
            return defaultTypeFace;
        final TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.MFont, 2130903514, 0);
        // Index 0 of the styled array holds the mfont value, and -1 means the attribute was
        // absent. The value is copied out before the array is recycled.
        final int fontNumber = a.getInt(0, -1);
        a.recycle();
        if (fontNumber != -1) {
            // The attribute value is the enum ordinal: for example, 2 gives ROBOTO_REGULAR. A
            // value outside 0..5 makes values()[index] throw ArrayIndexOutOfBoundsException.
            final com.syvinix.soundsapp.ui.common.mfont.TypefaceManager.TypeFace typeFace = typeFaceAt(fontNumber);
            FontSetApplier.apply(view, resolveFontSet(context, typeFace));
            return typeFace;
        } else {
            Log.warn(logTag, view.getClass().getSimpleName() + " used but missing mfont attribute!");
            return defaultTypeFace;
        }
    }

    /** The same as applyFromAttributes, under the name the Kotlin views call. */
    public static TypeFace mfont(final View view, final Context context, final AttributeSet attributeSet) {
        return applyFromAttributes(view, context, attributeSet);
    }

    private static TypeFace typeFaceAt(final int index) {
        return TypeFace.values()[index];
    }

    private static FontSet resolveFontSet(final Context context, final TypeFace typeFace) {
        return getFontSet(context, typeFace);
    }

    public static FontSet getFontSet(final Context context, final TypeFace typeFace) {
        try {
            // Built on the first request for each constant and reused after that, so each font
            // file is read from assets once as long as the build succeeds.
            if (!typeFaceCache.containsKey(typeFace))
                typeFaceCache.put(typeFace, buildFontSet(context, typeFace).build());
            return typeFaceCache.get(typeFace);
        } catch (final Exception e) {
            throw new RuntimeException("Unknown typeface " + typeFace);
        }
    }

    private static FontSet.Builder buildFontSet(final Context context, final TypeFace typeFace) {
        // Each constant maps to one asset file registered under a single style key. ROBOTO_BOLD
        // registers under BOLD, and every other constant registers under NORMAL.
        switch (typeFace) {
            case ROBOTO_BOLD:
                return new FontSet.Builder()
                        .add(Typeface.BOLD, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
            case ROBOTO_LIGHT:
                return new FontSet.Builder()
                        .add(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf"));
            case ROBOTO_REGULAR:
                return new FontSet.Builder()
                        .add(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
            case ROBOTO_MEDIUM:
                return new FontSet.Builder()
                        .add(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
            case ROBOTO_BLACK:
                return new FontSet.Builder()
                        .add(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf"));
            case BLOKK_REGULAR:
                return new FontSet.Builder()
                        .add(Typeface.NORMAL, Typeface.createFromAsset(context.getAssets(), "fonts/Blokk-Neue-Regular.ttf"));
            default:
                throw new NullPointerException("Unsupported " + typeFace);
        }
    }

    /**
     * Order matters: the mfont attribute value is the ordinal, so reordering or inserting
     * constants changes which font existing layouts get.
     */
    public enum TypeFace {
        ROBOTO_BOLD,
        ROBOTO_LIGHT,
        ROBOTO_REGULAR,
        ROBOTO_MEDIUM,
        ROBOTO_BLACK,
        BLOKK_REGULAR,
    }

}
