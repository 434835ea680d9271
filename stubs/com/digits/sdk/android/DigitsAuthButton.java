// Stand-in for Digits' DigitsAuthButton (phone number sign-in): a plain button. A click hands the callback the
// current Digits session, none unless a test sets one (as a signed-in phone would), else a failure.
package com.digits.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.DigitsCallback;
import unnamed.DigitsException;
import unnamed.DigitsSessionResult;

public class DigitsAuthButton extends Button {
    private static DigitsSessionResult session;

    private DigitsCallback callback;

    public DigitsAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (callback == null) return;
            if (session != null) callback.onSuccess(session, session.getPhoneNumber());
            else callback.onFailure(new DigitsException("No Digits session"));
        });
    }

    /** The session a click answers with, as a phone signed in to Digits would. */
    public static void setSession(DigitsSessionResult current) {
        session = current;
    }

    /**
     * The theme is ignored in this stub, whereas Digits applies it to the screens of its phone
     * sign-in flow.
     */
    public void setAuthTheme(int theme) {
    }

    public void setCallback(DigitsCallback callback) {
        this.callback = callback;
    }
}
