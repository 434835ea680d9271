package unnamed;

import com.digits.sdk.android.UserAuthApiInterface;

import java.util.ArrayList;

/**
 * Stand-in for the Digits SDK's session client (phone sign-in is not available here): its one
 * session's API finds no invites to join-notify.
 */
public class SessionClient {
    private final Session session = new Session();

    public Session getActiveSession() {
        return session;
    }

    public static class Session {
        public Object getApi() {
            // Every call builds a new empty invite list inside a 200 response, so callers always
            // see success with nothing to notify.
            return (UserAuthApiInterface) () -> () -> {
                JoinNotifyResponse body = new JoinNotifyResponse();
                body.invites = new ArrayList<>();
                return new Response<>(200, body);
            };
        }
    }
}
