package unnamed;

import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * The activity base class of the older screens (their fragments cast the activity to it): a
 * current BaseActivity.
 */
public abstract class ToolbarHost extends BaseActivity {
}
