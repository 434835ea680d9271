/*
 * Looks up one email address for a contact ID in the device contacts off the main thread and hands
 * it to a callback. doInBackground runs the query in queryEmailAddress, and onPostExecute passes
 * the result to deliverResult. Both the context and the callback are held weakly, so either may be
 * gone by then; the query or the delivery is then skipped.
 */
package com.digits.sdk.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.lang.ref.WeakReference;

public class FetchEmailAddressTask extends AsyncTask<String, Void, String> {
    /**
     * Weak references, so a pending task alone does not keep the caller's context or listener
     * reachable.
     */
    final WeakReference<FetchEmailAddressTaskCallback> callbackRef;
    final WeakReference<Context> contextRef;

    public FetchEmailAddressTask(Context context, FetchEmailAddressTaskCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callbackRef = new WeakReference<>(callback);

    }

    @Override
    protected String doInBackground(String... ids) {
        return queryEmailAddress(ids);
    }

    @Override
    protected void onPostExecute(String emailAddress) {
        deliverResult(emailAddress);
    }

    /**
     * Only ids[0] is used. With no context or no matching row the result is the empty string, and
     * with several rows only the first email is returned.
     */
    protected String queryEmailAddress(String... ids) {
        final String contactID = ids[0];
        String emailAddress = "";
        Cursor emails = null;
        if (contextRef.get() != null) {
            ContentResolver resolver = contextRef.get().getContentResolver();
            emails = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[]{contactID},
                    null);
        }
        if (emails != null) {
            if(emails.moveToFirst()) {
                emailAddress = emails.getString(0);
            }
            emails.close();
        }
        return emailAddress;
    }

    protected void deliverResult(String emailAddress) {
        if (callbackRef.get() != null) {
            callbackRef.get().success(emailAddress);
        }
    }

    public interface FetchEmailAddressTaskCallback {
        void success(String emailAddress);
    }
}
