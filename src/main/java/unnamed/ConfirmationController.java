package unnamed;

import android.content.Context;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.digits.sdk.android.ErrorCodes;
import com.digits.sdk.android.SpacedEditText;
import com.digits.sdk.android.internal.DigitsEventDetailsBuilder;
import com.digits.sdk.android.internal.InvertedStateButton;
import com.digits.sdk.android.internal.StateButton;
import com.digits.sdk.android.models.DigitsUser;
import com.twitter.sdk.android.core.SessionManager;

/**
 * Confirmation step of the phone sign-in flow: takes the code sent to phoneNumber, confirms it and
 * starts a session, with resend and call buttons locked behind a 15-second countdown.
 */
class ConfirmationController extends BaseConfirmationPresenter {
    private final String phoneNumber;
    private final InvertedStateButton resendButton;
    private final InvertedStateButton callButton;
    private final TextView countdownText;
    private final SpacedEditText codeInput;
    private final Boolean skipConfirmation;

    ConfirmationController (
            ResultReceiver dgtsReceiver,
            StateButton submitButton,
            InvertedStateButton resendButton,
            InvertedStateButton callButton,
            SpacedEditText codeInput,
            String phoneNumber,
            ErrorListener errorCallback,
            boolean skipConfirmation,
            TextView countdownText,
            DigitsEventDetailsBuilder eventDetailsBuilder) {
        // Convenience constructor that pulls its collaborators from ContactsImportLog; the error
        // resources are built from the submit button's context.
        this(dgtsReceiver, submitButton, resendButton, callButton, codeInput,
                phoneNumber, ContactsImportLog.getSessionManager(),
                ContactsImportLog.getInstance().getVerificationController(),
                ContactsImportLog.getInstance().getErrorMessageProvider(),
                new ConfirmErrorResources(
                        submitButton.getContext().getResources()),
                ContactsImportLog.getInstance().getActivityProvider(), errorCallback, skipConfirmation,
                countdownText, eventDetailsBuilder);
    }

    ConfirmationController (
            ResultReceiver dgtsReceiver,
            StateButton submitButton,
            InvertedStateButton resendButton,
            InvertedStateButton callButton,
            SpacedEditText codeInput,
            String phoneNumber,
            SessionManager<PhoneSession> sessionManager,
            VerificationController verificationController,
            ErrorMessageProvider errorMessages,
            ErrorCodes errorCodes,
            ActivityProvider activityProvider,
            ErrorListener errorListener,
            boolean skipConfirmation,
            TextView countdownText,
            DigitsEventDetailsBuilder eventDetailsBuilder) {
        super(dgtsReceiver, submitButton, codeInput, verificationController,
                errorMessages, errorCodes, activityProvider, sessionManager,
                errorListener, eventDetailsBuilder);
        this.phoneNumber = phoneNumber;
        this.skipConfirmation = skipConfirmation;
        this.resendButton = resendButton;
        this.callButton = callButton;
        // The countdown covers 15000 ms, the same 15 seconds written into the label when a code is
        // resent.
        this.countDownTimer = createCountDownTimer(15000, countdownText, resendButton, callButton);
        this.countdownText = countdownText;
        this.codeInput = codeInput;
    }

    @Override
    public void submit(final Context context) {
        // A submit is logged before validation, so rejected codes are counted too.
        eventLogger.logSubmit(eventDetailsBuilder.b(
                Long.valueOf(
                        System.currentTimeMillis())).a());
        // Short or invalid codes never reach the verification controller; they only show the -2
        // error.
        if (isValidCode(codeInput.getUnspacedText())) {
            submitButton.d();
            InputUtils.hideKeyboard(context, codeInput);
            final String code = codeInput.getUnspacedText().toString();
            verificationController.confirmCode(code, phoneNumber, new ControllerCallback<DigitsUser>(context, this) {
                @Override public void onSuccess(ApiResult<DigitsUser> result) {
                    eventLogger.logSuccess(eventDetailsBuilder.b(
                            Long.valueOf(
                                    System.currentTimeMillis())).a());
                    // The session must be stored as active before either completion path runs.
                    final PhoneSession session = PhoneSession.create(result, phoneNumber);
                    sessionManager.setActiveSession(session);
                    // With skipConfirmation the flow finishes with just the phone number instead
                    // of the session.
                    if (skipConfirmation) {
                        completeWithPhone(context, phoneNumber, eventDetailsBuilder);
                    } else {
                        completeWithSession(context, session, phoneNumber, eventDetailsBuilder);
                    }
                }
            });
        } else {
            // -2 is mapped to the confirmation edit hint in ConfirmErrorResources.
            showError(context, new AuthFlowException((errorCodes.getMessage(-2))));
        }
    }

    @Override
    public void resendCode(final Context context, final InvertedStateButton button,
            ResendRequest request) {
        // The pressed button is put in its busy state until the request answers.
        button.d();
        verificationController.resendCode(phoneNumber, request,
                new ControllerCallback<ResendResponse>(context, this) {
                    @Override public void onSuccess(ApiResult<ResendResponse> result) {
                        button.e();
                        // After 1500 ms the button resets, the label shows 15 and both buttons
                        // stay disabled until the timer runs out again.
                        button.postDelayed(new Runnable() {
                            @Override public void run() {
                                button.g();
                                countdownText.setText(String.valueOf(15),
                                        TextView.BufferType.NORMAL);
                                resendButton.setEnabled(false);
                                callButton.setEnabled(false);
                                startTimer();
                            }
                        }, 1500L);
                    }
                });
    }

    @Override
    public void clearState() {
        eventLogger.reset();
    }

    @Override
    public void logFailure(AuthFlowException exception) {
        DigitsEventDetailsBuilder builder = eventDetailsBuilder.b(
                Long.valueOf(System.currentTimeMillis()));
        // Duration is d minus c taken from the builder after the current time is set, e.g. 5000
        // and 2000 give 3000.
        eventLogger.logFailure(new FailureEventDetails(builder.a,
                builder.b, Long.valueOf(builder.d.longValue() - builder.c.longValue()), exception));
    }

    @Override
    public void showError(Context context, AuthFlowException exception) {
        // Both resend buttons are reset before the shared error handling runs.
        callButton.f();
        resendButton.f();
        super.showError(context, exception);
    }

    @Override
    public boolean isValidCode(CharSequence input) {
        // Besides the base check, at least 6 characters are needed, so "12345" is rejected.
        return super.isValidCode(input) && input.length() >= 6;
    }

}
