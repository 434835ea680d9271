/*
 * AuthConfigException subtype that passes its message, status code and auth config response
 * unchanged to its parent.
 */
package unnamed;

import com.digits.sdk.android.models.AuthConfigResponse;

public class DigitsApiException extends AuthConfigException {
	public DigitsApiException(final String message, final int statusCode, final AuthConfigResponse response) {
		super(message, statusCode, response);
	}
}
