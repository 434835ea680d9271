/*
 * Reports soft keyboard show and hide events by comparing each new proposed height with the
 * previous measured height before measuring itself.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class KeyboardListenerLayout extends LinearLayout {

    private SoftKeyboardListener softKeyboardListener;

    public KeyboardListenerLayout(Context context, AttributeSet as) {
        super(context, as);
    }

    public KeyboardListenerLayout(Context context) {
        super(context);
    }

    /**
     * getMeasuredHeight still holds the last pass's height because super.onMeasure runs
     * afterwards. Going from 1800 measured to 1100 proposed counts as shown, the reverse counts as
     * hidden, and equal heights report nothing. Without a listener no comparison is made.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (softKeyboardListener != null) {
            int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
            int actualHeight = getMeasuredHeight();

            if (actualHeight > proposedheight) {
                softKeyboardListener.onKeyboardShown();
            } else if (actualHeight < proposedheight) {
                softKeyboardListener.onKeyboardHidden();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Set an event listener for the virtual (software) keyboard
     */
    public final void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
        // A null listener turns the callbacks off.
        softKeyboardListener = listener;
    }

    /**
     * A soft keyboard event listener
     */
    public interface SoftKeyboardListener {

        /**
         * Virtual (software) keyboard has been shown
         */
        void onKeyboardShown();

        /**
         * Virtual (software) keyboard has been hidden
         */
        void onKeyboardHidden();
    }
}
