// Stand-in for the Android support media library's NotificationCompat: its MediaStyle is the framework's.
package android.support.v4.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {
    public static class MediaStyle extends android.support.v4.app.NotificationCompat.Style {
        /**
         * Only the framework style, so this needs API 21, unlike the library.
         */
        private final Notification.MediaStyle style = new Notification.MediaStyle();
        private boolean showCancelButton;
        private PendingIntent cancelButtonIntent;

        public MediaStyle() {
        }

        public MediaStyle setShowActionsInCompactView(int... actions) {
            style.setShowActionsInCompactView(actions);
            return this;
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            style.setMediaSession(token == null ? null : (android.media.session.MediaSession.Token) token.getToken());
            return this;
        }

        /** The cancel button only ever showed before Lollipop; the framework style has none. */
        public MediaStyle setShowCancelButton(boolean show) {
            showCancelButton = show;
            return this;
        }

        public MediaStyle setCancelButtonIntent(PendingIntent intent) {
            cancelButtonIntent = intent;
            return this;
        }

        @Override
        protected Notification.Style toFramework() {
            return style;
        }
    }
}
