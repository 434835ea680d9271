/*
 * Fills the ActivityProvider interface with the Digits SDK's Activity classes, one for each step
 * of its flow: phone number, confirmation code, login code, PIN code, email request and failure.
 * Each getter returns a fixed class object and holds no state, so the whole mapping is decided
 * here.
 */
package unnamed;

import android.app.Activity;

import com.digits.sdk.android.ConfirmationCodeActivity;
import com.digits.sdk.android.EmailRequestActivity;
import com.digits.sdk.android.FailureActivity;
import com.digits.sdk.android.LoginCodeActivity;
import com.digits.sdk.android.PhoneNumberActivity;
import com.digits.sdk.android.PinCodeActivity;

class DigitsActivities implements ActivityProvider {

    @Override
    public Class<? extends Activity> getPhoneNumberActivity() {
        return PhoneNumberActivity.class;
    }

    @Override
    public Class<? extends Activity> getConfirmationCodeActivity() {
        return ConfirmationCodeActivity.class;
    }

    @Override
    public Class<? extends Activity> getLoginCodeActivity() {
        return LoginCodeActivity.class;
    }

    @Override
    public Class<? extends Activity> getFailureActivity() {
        return FailureActivity.class;
    }

    @Override
    public Class<? extends Activity> getPinCodeActivity() {
        return PinCodeActivity.class;
    }

    @Override
    public Class<? extends Activity> getEmailRequestActivity() {
        return EmailRequestActivity.class;
    }
}
