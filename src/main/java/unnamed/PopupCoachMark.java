package unnamed;

import android.content.Context;
import android.view.View;

import com.syvinix.soundsapp.ui.common.coachmark.CoachMark;

/**
 * A coach mark shown as a popup over a view of the player.
 */
public class PopupCoachMark extends CoachMark {

    private PopupCoachMark(Builder b) {
        // The zeros fill the base constructor's slots that this builder does not offer, so a popup
        // cannot set them.
        super(b.context, b.anchor, b.text, b.cancelable, b.duration, 0, b.layout, 0, b.textColor, 0);
    }

    public static class Builder {
        private final Context context;
        private final View anchor;
        private final CharSequence text;
        /**
         * The mark is not cancelable, and layout and text color are 0, unless their setters are
         * called.
         */
        private boolean cancelable;
        /**
         * This stays -1 unless setDuration is called, and is passed to CoachMark as given.
         */
        private long duration = -1;
        private int layout;
        private int textColor;

        public Builder(Context context, View anchor, CharSequence text) {
            this.context = context;
            this.anchor = anchor;
            this.text = text;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * This returns the base type. Each call builds a new mark from the builder's current
         * values.
         */
        public CoachMark build() {
            return new PopupCoachMark(this);
        }
    }
}
