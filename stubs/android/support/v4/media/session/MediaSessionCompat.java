// Stand-in for the Android support media library's MediaSessionCompat, on the framework MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public class MediaSessionCompat {
    public static final class Token {
        private final MediaSession.Token token;

        Token(MediaSession.Token token) {
            this.token = token;
        }

        /** The framework MediaSession.Token. */
        public Object getToken() {
            return token;
        }
    }

    private final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    public Token getSessionToken() {
        // A new Token on each call, with no equals, unlike the library.
        return new Token(session.getSessionToken());
    }
}
