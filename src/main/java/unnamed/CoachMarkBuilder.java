package unnamed;

import android.content.Context;
import android.view.View;

import com.syvinix.soundsapp.ui.common.coachmark.CoachMark;

/**
 * Builds the coach marks (hints in a popup next to a view) of search, the player controls and
 * friends discovery.
 */
public class CoachMarkBuilder {

    public static class Builder {
        private final Context context;
        private final View anchor;
        private final CharSequence text;
        private boolean dismissOnTouch;
        /**
         * -1 is the default: the hint stays until dismissed.
         */
        private long duration = -1;
        private long delay;
        /**
         * Layout, style, text colour and background stay 0 unless set.
         */
        private int layout;
        private int style;
        private int textColor;
        private int background;

        public Builder(Context context, View anchor, CharSequence text) {
            this.context = context;
            this.anchor = anchor;
            this.text = text;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /**
         * setCancelable and setDismissible both set dismissOnTouch, so the last call wins.
         */
        public Builder setCancelable(boolean cancelable) {
            return setDismissOnTouch(cancelable);
        }

        public Builder setDismissible(boolean dismissible) {
            return setDismissOnTouch(dismissible);
        }

        /** How long the hint stays up; -1 keeps it until dismissed. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /** Wait before showing; 0 or less shows at once. */
        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public CoachMark build() {
            // Arguments must follow the order of CoachMark's constructor. Swapping two of the int
            // or long values would still compile.
            return new CoachMark(context, anchor, text, dismissOnTouch, duration, delay, layout, style,
                    textColor, background);
        }
    }
}
