package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A one-line field for a numeric code sent by SMS or email (six digits at most).
 */
public class PinEntryEditText extends EditText {

  private static final int MAX_LENGTH = 6;

  public PinEntryEditText(Context context) {
    this(context, null);
  }

  public PinEntryEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSingleLine(true);
    // TYPE_CLASS_NUMBER asks for a digit keyboard with no sign or decimal point.
    setInputType(InputType.TYPE_CLASS_NUMBER);
    // This replaces any filters set from XML. Typed or pasted text is cut at six characters.
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
  }
}
