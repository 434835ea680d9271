// Stand-in for the Android support library's EditorInfoCompat: the framework EditorInfo does the work.
package android.support.v13.view.inputmethod;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
    private EditorInfoCompat() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Sets the API 25 field on every level; the library uses extras below API 25.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
