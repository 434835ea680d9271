/*
 * Keeps an EditText formatted as a fixed-width code: typed characters followed by separator
 * padding up to maxLength. It also reports whether the code is full. onTextChanged rebuilds the
 * whole text on every change, and the padding strings for each possible gap are precomputed in the
 * constructor.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Collections;

class PatternTextWatcher implements TextWatcher {

    interface Listener {
        void onComplete();

        void onIncomplete();
    }

    private final EditText editText;
    private final int maxLength;
    private final String[] repeatedSeparators;
    private final String separator;
    private final Listener listener;

    /**
     * The separator table has maxLength + 1 entries, so maxLength must not be negative.
     */
    public PatternTextWatcher(EditText editText, int maxLength, String separator, Listener l) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.repeatedSeparators = repeatSequences(separator, maxLength);
        this.listener = l;
        this.separator = separator;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Spaces are stripped before the typed part is located.
        String code = text.toString().replaceAll(" ", "");
        // Typed text ends where padding begins (or at the end with no separator present); it is
        // clipped to maxLength.
        int codeLength = code.indexOf(separator);
        if (codeLength == -1) {
            codeLength = code.length();
        }
        codeLength = Math.min(codeLength, maxLength);
        code = code.substring(0, codeLength);

        // The watcher detaches itself around setText; otherwise its own edit would call
        // onTextChanged again without end.
        editText.removeTextChangedListener(this);
        // With maxLength 4 and separator "-", the text "12--" gives code "12", padded back to
        // "12--" with the cursor at 2. Typing "3" there makes "123--", which is cut at index 3 and
        // padded to "123-".
        editText.setText(code + repeatedSeparators[maxLength - codeLength]);
        editText.setSelection(codeLength);
        editText.addTextChangedListener(this);

        // Notify listener
        if (codeLength == maxLength && listener != null) {
            // This runs on every change, so a full code reports onComplete again after each
            // further edit.
            listener.onComplete();
        } else if (listener != null) {
            listener.onIncomplete();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Entry i holds the separator repeated i times, for i from 0 to count, so the padding lookup
     * never rebuilds strings.
     */
    private String[] repeatSequences(CharSequence what, int count) {
        String[] repeated = new String[count + 1];
        for (int i = 0; i <= count; i++) {
            repeated[i] = TextUtils.join("", Collections.nCopies(i, what));
        }
        return repeated;
    }
}
