/*
 * Wires shared Digits views to a DigitsController: a click on the submit button and the IME Next
 * action on the country code field both report user interaction and then submit through the
 * controller. The country code field also feeds the controller's text watcher, and the link text
 * closes the activity with result 400. Subclasses call these bind methods and can use
 * createButtonStateListener to enable the submit button only while the watched pattern is
 * complete. The delegate's release and onActivityResult hooks do nothing at this level.
 */
package unnamed;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.digits.sdk.android.internal.DigitsEventDetailsBuilder;
import com.digits.sdk.android.internal.LinkTextView;
import com.digits.sdk.android.internal.StateButton;
import com.digits.sdk.android.models.AuthConfigResponse;

/**
 * Base class for binding shared Digits {@link View}s to the {@link DigitsController}.
 * Sets appropriate listeners for each type
 */
abstract class DigitsViewBinder implements DigitsActivityDelegate {

    DigitsEventDetailsBuilder eventDetailsBuilder;

    public void bindButtonClick(final Activity activity, final DigitsController presenter,
            final StateButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Interaction is reported before submit, so the controller has registered it by
                // the time it handles the submission.
                presenter.onUserInteraction();
                presenter.submit(activity);
            }
        });
    }

    /**
     * Anchors the response text to one of two buttons, then tells the controller it is bound; the
     * controller is used only for that notice.
     */
    void bindResponseText(final DigitsController presenter, final TextView responseText,
            final AuthConfigResponse authConfigResponse) {
        alignCallMeButton(responseText, authConfigResponse.b);
        presenter.onResponseTextBound();
    }

    protected void bindLinkText(final Activity activity, LinkTextView linkTextView, String linkText) {
        linkTextView.setText(linkText);
        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 400 is set before finish so it is delivered to whatever activity
                // started this one.
                activity.setResult(400);
                activity.finish();
            }
        });
    }

    public void bindEditorAction(final Activity activity, final DigitsController presenter,
            EditText countryCode) {
        countryCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_NEXT submits; every other action returns false, so the editor's
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    presenter.onUserInteraction();
                    presenter.submit(activity);
                    handled = true;
                }
                return handled;
            }
        });
        countryCode.addTextChangedListener(presenter.getTextWatcher());
    }

    public void bindLinkMovement(final Activity activity, final DigitsController presenter,
            TextView termsLink) {
        // LinkMovementMethod makes the links inside the text clickable; the click listener itself
        // only records interaction.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserInteraction();
            }
        });
    }

    @Override
    public void release() {
        // no-op
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Activity activity) {
        // no-op
    }

    /**
     * Anchors the response text's right and bottom edges to the call-me button when the flag is
     * true, otherwise to the resend button. The cast requires responseText to sit in a
     * RelativeLayout and fails otherwise. addRule changes the existing params, and setLayoutParams
     * is what makes the view apply them.
     */
    private void alignCallMeButton(TextView responseText, boolean canRetryAsCall) {
        final int rightId;
        if (canRetryAsCall) {
            rightId = DigitsR.id.dgts__callMeButton;
        } else {
            rightId = DigitsR.id.dgts__resendConfirmationButton;
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) responseText.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, rightId);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, rightId);
        responseText.setLayoutParams(layoutParams);
    }

    /**
     * The returned listener keeps the button's enabled state in step with the pattern watcher:
     * enabled on complete, disabled on incomplete.
     */
    PatternTextWatcher.Listener createButtonStateListener(final StateButton button) {
        return new PatternTextWatcher.Listener() {
            @Override
            public void onComplete() {
                button.setEnabled(true);
            }

            @Override
            public void onIncomplete() {
                button.setEnabled(false);
            }
        };
    }
}
