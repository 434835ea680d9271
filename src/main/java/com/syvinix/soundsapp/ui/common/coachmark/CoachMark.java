package com.syvinix.soundsapp.ui.common.coachmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A hint shown in a popup next to an anchor view. It stays up for the given duration (forever for
 * -1), and goes away on touch when dismissible.
 */
public class CoachMark {

    protected final Context context;
    protected final View anchor;
    protected final CharSequence text;
    protected final boolean dismissOnTouch;
    protected final long durationMs;
    protected final long delayMs;
    protected final int layoutRes;
    protected final int styleRes;
    protected final int textColorRes;
    protected final int backgroundRes;

    private PopupWindow popup;
    /**
     * The runnables are kept in fields so hide() can remove exactly these from the anchor's queue.
     * A new lambda each time could not be removed.
     */
    private final Runnable showRunnable = this::showNow;
    private final Runnable dismissRunnable = this::dismiss;

    public CoachMark(Context context, View anchor, CharSequence text, boolean dismissOnTouch,
            long durationMs, long delayMs, int layoutRes, int styleRes, int textColorRes,
            int backgroundRes) {
        this.context = context;
        this.anchor = anchor;
        this.text = text;
        this.dismissOnTouch = dismissOnTouch;
        this.durationMs = durationMs;
        this.delayMs = delayMs;
        this.layoutRes = layoutRes;
        this.styleRes = styleRes;
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
    }

    public void show() {
        // A delay of zero or less shows the hint at once.
        if (delayMs > 0) {
            anchor.postDelayed(showRunnable, delayMs);
        } else {
            showNow();
        }
    }

    private void showNow() {
        // A second show while the popup is up does nothing, so there is never a second popup.
        if (popup != null && popup.isShowing()) {
            return;
        }
        // A popup needs the anchor's window token, which exists only once the anchor is attached.
        if (anchor.getWindowToken() == null) {
            // Not attached yet: try again once it is laid out.
            anchor.post(this::showIfAttached);
            return;
        }
        View content = createContent();
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(dismissOnTouch);
        popup.setTouchable(true);
        // Tapping the hint closes it only when it is dismissible. Otherwise taps on it do nothing.
        if (dismissOnTouch) {
            content.setOnClickListener(v -> dismiss());
        }
        popup.showAsDropDown(anchor);
        // Zero or a negative duration, including -1, means the hint is never closed on its own.
        if (durationMs > 0) {
            anchor.postDelayed(dismissRunnable, durationMs);
        }
    }

    /**
     * There is only one retry. If the anchor is still not attached, the hint is not shown and
     * nothing is queued again.
     */
    private void showIfAttached() {
        if (anchor.getWindowToken() != null) {
            showNow();
        }
    }

    private View createContent() {
        View content = null;
        TextView textView = null;
        if (layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(layoutRes, null, false);
            textView = findTextView(content);
        }
        // This also covers a layout without a TextView. The inflated layout is then dropped and a
        // bare TextView is used.
        if (textView == null) {
            textView = new TextView(context);
            content = textView;
        }
        if (styleRes != 0) {
            // setTextAppearance(int) and getColor with a theme both need API level 23.
            textView.setTextAppearance(styleRes);
        }
        if (textColorRes != 0) {
            textView.setTextColor(context.getResources().getColor(textColorRes, null));
        }
        if (backgroundRes != 0) {
            // The background goes on the root of the content, which is the TextView itself when
            // none was inflated.
            content.setBackgroundResource(backgroundRes);
        }
        textView.setText(text);
        return content;
    }

    /**
     * The search is depth-first in child order, and the first TextView found is the one that gets
     * the text.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Takes the hint off the screen; it can be shown again. */
    public void hide() {
        // Removing queued runnables stops a delayed show or a pending auto-dismiss from firing
        // after hide.
        anchor.removeCallbacks(showRunnable);
        anchor.removeCallbacks(dismissRunnable);
        if (popup != null) {
            popup.dismiss();
            // Nulling the popup lets the next show() build a fresh one.
            popup = null;
        }
    }

    public void dismiss() {
        hide();
    }
}
