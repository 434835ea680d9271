// Stand-in for Google+'s PlusOneButton: a "+1" button that, once initialised, hands the click listener an
// intent viewing the given URL.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private final Button button;

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new Button(context);
        button.setText("+1");
        addView(button);
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
        button.setOnClickListener(v -> {
            if (listener != null) listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }
}
