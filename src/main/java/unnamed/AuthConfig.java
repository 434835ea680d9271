/*
 * Holds the authentication options that the nested Builder checks and assembles before calling the
 * protected constructor. build() rejects a missing auth callback, and when a confirmation-code
 * callback is present it also requires a phone number and a partner key. The final protected
 * fields are read directly by subclasses and same-package code.
 */
package unnamed;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.ConfirmationCodeCallback;

public class AuthConfig {
    final protected String partnerKey;
    final protected AuthCallback authCallback;
    final protected ConfirmationCodeCallback  confirmationCallback;
    final protected boolean smsFallbackEnabled;
    final protected String phoneNumber;

    /**
     * Performs no validation itself; the checks happen in Builder.build().
     */
    protected AuthConfig(boolean smsFallbackEnabled, String phoneNumber, AuthCallback authCallback, ConfirmationCodeCallback confirmationCallback, String partnerKey) {
        this.smsFallbackEnabled = smsFallbackEnabled;
        this.phoneNumber = phoneNumber;
        this.authCallback = authCallback;
        this.confirmationCallback = confirmationCallback;
        this.partnerKey = partnerKey;
    }

    public static class Builder {
        AuthCallback authCallback;
        ConfirmationCodeCallback confirmationCallback;
        /**
         * SMS fallback stays off unless set, and only authCallback has a setter, so the other
         * fields are assigned directly from within the package.
         */
        boolean smsFallbackEnabled = false;
        String phoneNumber;
        String partnerKey;

        public Builder setAuthCallback(AuthCallback authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        /**
         * A null phone number is stored as an empty string, while partnerKey and
         * confirmationCallback may stay null; setting only an auth callback gives phoneNumber ""
         * and partnerKey null.
         */
        public AuthConfig build() {
            if (this.authCallback == null) {
                throw new IllegalArgumentException("AuthCallback must not be null");
            }

            // Phone number and partner key are checked only when a confirmation callback is
            // present.
            if (this.confirmationCallback != null &&
                    (this.phoneNumber == null || this.partnerKey == null)) {
                throw new IllegalArgumentException("PhoneNumber and partnerKey must be set when " +
                        "confirmationCodeCallback is used. Please contact support for more " +
                        "information.");
            }

            return new AuthConfig(
                    this.smsFallbackEnabled,
                    this.phoneNumber == null ? "" : this.phoneNumber,
                    this.authCallback,
                    this.confirmationCallback,
                    this.partnerKey);
        }
    }
}
