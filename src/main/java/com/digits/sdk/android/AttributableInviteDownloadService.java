package com.digits.sdk.android;

import android.app.IntentService;
import android.content.Intent;

import java.io.IOException;
import java.util.List;

import unnamed.AttributableInviteEvent;
import unnamed.ContactsImportLog;
import unnamed.ErrorResponse;
import unnamed.EventController;
import unnamed.JoinNotifyResponse;
import unnamed.LoggerFactory;
import unnamed.Response;
import unnamed.SessionClient;

/**
 * A {@link android.app.IntentService} that downloads the attributable invites from the server
 * and logs an {@link AttributableInviteEvent} with their count when there are any.
 * The IntentService runs on a worker thread.
 */
public class AttributableInviteDownloadService extends IntentService {
    private SessionClient sessionClient;
    private EventController eventController;
    public static String WORKER_NAME = "ATTRIBUTABLE_INVITE_DOWNLOAD_WORKER";
    public static String TAG = "Digits";

    /**
     * The no-arg constructor is the one Android uses to instantiate the service; the other exists
     * to inject collaborators.
     */
    public AttributableInviteDownloadService() {
        this(ContactsImportLog.getInstance().getSessionClient(),
                ContactsImportLog.getInstance().getEventController());
    }

    /**
     * Creates the service with the given session client and event controller.
     * @param sessionClient the SessionClient
     * @param eventController the EventController
     */
    AttributableInviteDownloadService(SessionClient sessionClient,
                                      EventController eventController) {
        // WORKER_NAME names the IntentService worker thread.
        super(WORKER_NAME);
        this.sessionClient = sessionClient;
        this.eventController = eventController;
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A network failure surfaces as IOException and is only logged, so a failed download never
        // crashes the worker.
        try {
            Response<JoinNotifyResponse> joinNotifyResponse = ((UserAuthApiInterface)
                    sessionClient.getActiveSession().getApi()).joinNotify().execute();
            // A null body or null invites list is treated the same as an HTTP failure and logged
            // as an error.
            if (joinNotifyResponse.isSuccessful() && joinNotifyResponse.body() != null
                    && joinNotifyResponse.body().invites != null) {
                List invites = joinNotifyResponse.body().invites;
                // The event is logged only for a non-empty list; an empty list still reaches the
                // count log below with zero.
                if (!invites.isEmpty()) {
                    eventController.log(new AttributableInviteEvent(invites.size()));
                }
                LoggerFactory.getLogger().d(TAG, "Total attributable invites"+ invites.size());
            } else{
                ErrorResponse error = new ErrorResponse(joinNotifyResponse);
                LoggerFactory.getLogger().d(TAG, "Attributable invite download failed " + error);
            }
        } catch (IOException e) {
            LoggerFactory.getLogger().d(TAG, "Attributable invite download failed " + e);
        }
    }
}
