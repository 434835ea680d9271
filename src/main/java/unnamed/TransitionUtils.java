package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

import com.facebook.R;

/**
 * Class which helps with defining animations
 */
public final class TransitionUtils {

    /**
     * Creates a bundle with a slide-from-bottom transition animation
     *
     * @param context context used to build the options
     * @return bundle
     */
    public static Bundle makeAnimationBundle(final Context context) {
        // Uses the slide-in and slide-out animation resources referenced through the
        // com.facebook.R class; the returned bundle is meant to be passed when starting an
        // activity.
        return ActivityOptions.makeCustomAnimation(context,
                R.anim.abc_slide_in_bottom,
                R.anim.abc_slide_out_bottom
        ).toBundle();
    }

}
