// Stand-in for the Facebook SDK's AppEventsLogger: a plain analytics stand-in that takes the events and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger();
    }

    public static void setPushNotificationsRegistrationId(String registrationId) {
    }

    public void logEvent(String eventName) {
    }

    public void logPushNotificationOpen(Bundle payload) {
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
    }
}
