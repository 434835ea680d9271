package unnamed;

/**
 * The base of the older activities: the app's BaseActivity (injection, tracking, maintenance
 * check), under the name those activities import.
 */
public class BaseActivity extends com.syvinix.soundsapp.ui.common.BaseActivity {
}
