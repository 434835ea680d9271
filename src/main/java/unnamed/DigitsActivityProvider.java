/*
 * Implements ActivityProvider by returning, for each screen of the Digits sign-in flow (phone
 * number, confirmation code, login code, failure, PIN code and email request), the SDK's ActionBar
 * activity class. It holds no state, and every method returns a fixed Class object.
 */
package unnamed;

import android.app.Activity;

import com.digits.sdk.android.ConfirmationCodeActionBarActivity;
import com.digits.sdk.android.EmailRequestActionBarActivity;
import com.digits.sdk.android.FailureActionBarActivity;
import com.digits.sdk.android.LoginCodeActionBarActivity;
import com.digits.sdk.android.PhoneNumberActionBarActivity;
import com.digits.sdk.android.PinCodeActionBarActivity;

class DigitsActivityProvider implements ActivityProvider {
    @Override
    public Class<? extends Activity> getPhoneNumberActivity() {
        // Returns a Class object only, so the caller must build the Intent or instance itself.
        return PhoneNumberActionBarActivity.class;
    }

    @Override
    public Class<? extends Activity> getConfirmationCodeActivity() {
        return ConfirmationCodeActionBarActivity.class;
    }

    @Override
    public Class<? extends Activity> getLoginCodeActivity() {
        return LoginCodeActionBarActivity.class;
    }

    @Override
    public Class<? extends Activity> getFailureActivity() {
        return FailureActionBarActivity.class;
    }

    @Override
    public Class<? extends Activity> getPinCodeActivity() {
        return PinCodeActionBarActivity.class;
    }

    @Override
    public Class<? extends Activity> getEmailRequestActivity() {
        return EmailRequestActionBarActivity.class;
    }
}
