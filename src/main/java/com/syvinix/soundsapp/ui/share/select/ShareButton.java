/*
 * Shows a "Share with …" label built from a friend count and an optional share target. When there
 * is no one to share with, the button hides itself with a slide-out animation. setTargets builds
 * the text and bolds its first word. setVisible animates and changes visibility only when the
 * button is shown from a non-visible state or is hidden. In the layout editor it does neither, and
 * onFinishInflate fills in sample values there.
 */
package com.syvinix.soundsapp.ui.share.select;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.syvinix.getsoundsapp.R;

import unnamed.ShareTarget;

/**
 * Button showing who a track will be shared with.
 */
public class ShareButton extends Button {
    public ShareButton(Context context) {
        super(context);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            // Sample values so the layout preview shows the button with text.
            setTargets(2, ShareTarget.INSTAGRAM);
        }
    }

    public void setTargets(int friendCount, @Nullable ShareTarget target) {
        if (friendCount == 0 && target == null) {
            setVisible(false);
        } else {
            setVisible(true);

            setAllCaps(false);

            // For example, 2 and null give "Share with 2 people". 0 and a target give "Share with
            // " plus the target's display name. 2 and a target give the count, then " and ", then
            // the name.
            String f = friendCount == 0 ? "" : friendCount + " people";
            String t = target == null ? "" : (friendCount == 0 ? "" : " and ") + target.getDisplayName();

            String text = "Share with " + f + t;

            SpannableString spannable = new SpannableString(text);
            // Positions 0 to 5 cover "Share", the first word of every label built above.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);

            setText(spannable);
        }
    }

    private void setVisible(boolean visible) {
        // A show call on an already visible button does nothing, so repeated setTargets calls
        // don't replay the slide-in. A hide call always runs the slide-out.
        if (!isInEditMode() && (getVisibility() != VISIBLE || !visible)) {
            // Setup the animation
            setAnimation(AnimationUtils.loadAnimation(getContext(),
                    visible ? R.anim.abc_slide_in_bottom : R.anim.abc_slide_out_bottom));
            setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
