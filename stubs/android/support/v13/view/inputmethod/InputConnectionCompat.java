// Stand-in for the Android support library's InputConnectionCompat: wraps an InputConnection so that content
// the keyboard commits (images and the like) goes to a listener.
package android.support.v13.view.inputmethod;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class InputConnectionCompat {
    public static final int INPUT_CONTENT_GRANT_READ_URI_PERMISSION = InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;

    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    private InputConnectionCompat() {
    }

    public static InputConnection createWrapper(InputConnection inputConnection, EditorInfo editorInfo,
                                                final OnCommitContentListener listener) {
        // editorInfo is ignored and nulls are unchecked; the library throws
        // IllegalArgumentException on any null argument.
        return new InputConnectionWrapper(inputConnection, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                if (listener.onCommitContent(new InputContentInfoCompat(info), flags, opts)) return true;
                return super.commitContent(info, flags, opts);
            }
        };
    }
}
