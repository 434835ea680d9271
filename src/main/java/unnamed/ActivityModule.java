/*
 * Dagger module that binds one BaseActivity instance under both the Activity and BaseActivity
 * types, so either type can be injected.
 */
package unnamed;

import android.app.Activity;

import com.syvinix.soundsapp.ui.common.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    /**
     * Both provider methods return this same object.
     */
    public final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    BaseActivity provideBaseActivity() {
        return activity;
    }
}
