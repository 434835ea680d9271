/*
 * Runs a contacts-upload prompt for a host Activity, which must forward its onCreate and
 * onDestroy: onCreate logs an impression, sets the layout and binds two buttons and a text; "not
 * now" logs and closes the activity, while "okay" logs, sets RESULT_OK, runs the
 * ContextInitializer on the activity and closes it. The protected hooks let a subclass replace the
 * layout or any single binding.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ContactsImportScreen {

    final Activity activity;
    final ContextInitializer initializer;
    private final ContactsEventLogger logger;

    /**
     * Defaults to a DefaultContextInitializer and the logger from ContactsImportLog.getInstance().
     */
    public ContactsImportScreen(Activity activity) {
        this(activity, new DefaultContextInitializer(), ContactsImportLog.getInstance().getContactsEventLogger());
    }

    public ContactsImportScreen(Activity activity, ContextInitializer initializer, ContactsEventLogger logger) {
        this.activity = activity;
        this.initializer = initializer;
        this.logger = logger;
    }

    public void onCreate() {
        logger.log(new ImpressionEvent());
        // The layout must be set first: findViewById only sees views of the content view, so
        // binding before it would get nulls and fail inside the bind methods.
        setupContentView();
        bindViews();
    }

    public void onDestroy() {
        logger.release();
    }

    protected void setupContentView() {
        activity.setContentView(R.layout.dgts__activity_contacts);
    }

    protected void bindViews() {
        final Button notNow = (Button) activity.findViewById(R.id.dgts__not_now);
        final Button okay = (Button) activity.findViewById(R.id.dgts__okay);
        final TextView uploadContacts = (TextView) activity.findViewById(R.id.dgts__upload_contacts);
        bindNotNowButton(notNow);
        bindOkayButton(okay);
        bindUploadText(uploadContacts);
    }

    protected void bindUploadText(TextView textView) {
        textView.setText(getUploadText());
    }

    protected String getAppName() {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        return applicationInfo.loadLabel(activity.getPackageManager()).toString();
    }

    protected String getUploadText() {
        // The resource string is formatted with the app's label, read through the package manager,
        // as its argument.
        return activity.getString(R.string.dgts__upload_contacts, getAppName());
    }

    protected void bindNotNowButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.log(new NotNowClickEvent());
                activity.finish();
            }

        });

    }

    protected void bindOkayButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.log(new OkayClickEvent());
                // Set before finish so the caller receives RESULT_OK when the activity closes.
                activity.setResult(Activity.RESULT_OK);
                initializer.initialize(ContactsImportScreen.this.activity);
                activity.finish();
            }

        });
    }

}
