package unnamed;

import com.syvinix.soundsapp.R;

/**
 * Styleable attribute sets that the app's custom views read, under the names those views use.
 */
public final class Attrs {

    public static final class Styleable {
        /**
         * The same array as R.styleable.ColorButton, not a copy; index it with the
         * R.styleable.ColorButton_* constants.
         */
        public static final int[] ColorButton = R.styleable.ColorButton;
    }
}
