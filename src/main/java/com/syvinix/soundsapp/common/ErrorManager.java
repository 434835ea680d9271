/*
 * Maps any throwable to one of three error kinds, each tied to a string resource, and shows that
 * message as a long toast. Each nested exception class passes its kind up to
 * ErrorManagerException, and getErrorType reads the kind back by walking the cause chain.
 * errorMessageFor, fromThrowable and the show methods are thin aliases over that one lookup and
 * one toast call.
 */
package com.syvinix.soundsapp.common;

import android.content.Context;
import android.widget.Toast;

import com.syvinix.soundsapp.R;

import unnamed.ErrorManagerException;

/**
 * Sorts errors by kind (network, storage, unknown) and shows the matching message to the user.
 */
public final class ErrorManager {

    public enum Error {
        UNKNOWN(R.string.error_unknown),
        NETWORK(R.string.error_network),
        STORAGE(R.string.error_sdcard);

        public final int messageRes;

        Error(int messageRes) {
            this.messageRes = messageRes;
        }
    }

    /** An error of a known kind. */
    public static class AppException extends ErrorManagerException {
        public AppException(Error error, Throwable cause) {
            // String.valueOf turns a null cause into the text null instead of throwing; otherwise
            // the message is the cause's toString.
            super(error, String.valueOf(cause), cause);
        }

        public AppException(Error error, String message) {
            super(error, message, null);
        }

        public AppException(Error error, Throwable cause, String message) {
            super(error, message, cause);
        }
    }

    public static class ManagedException extends AppException {
        public ManagedException(Error error, String message) {
            super(error, message);
        }
    }

    public static class Failure extends AppException {
        public Failure(Error error, Throwable cause) {
            super(error, cause);
        }
    }

    public static class SoundsError extends AppException {
        public SoundsError(Error error, Throwable cause, String message) {
            super(error, cause, message);
        }
    }

    private ErrorManager() {
    }

    /** The kind of the given error: the one it carries, NETWORK for an I/O failure, else UNKNOWN. */
    public static Error getErrorType(Throwable t) {
        // Walks from the given throwable down its causes and stops at the first one that settles
        // the kind. An IOException wrapped in a STORAGE AppException reports STORAGE, while a
        // RuntimeException wrapping an IOException reports NETWORK. A null argument skips the loop
        // and gives UNKNOWN.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ErrorManagerException) {
                return ((ErrorManagerException) c).error;
            }
            if (c instanceof java.io.IOException) {
                return Error.NETWORK;
            }
            if (c.getCause() == c) {
                break;
            }
        }
        return Error.UNKNOWN;
    }

    /** The message resource to show for the given error. */
    public static int errorMessageFor(Throwable t) {
        return getErrorType(t).messageRes;
    }

    public static int fromThrowable(Throwable t) {
        return errorMessageFor(t);
    }

    public static void showError(Context context, Error error) {
        showError(context, error.messageRes);
    }

    public static void showError(Context context, int messageRes) {
        // A null context, such as a detached fragment's, shows nothing instead of failing.
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
        }
    }

    public static void show(Context context, int messageRes) {
        showError(context, messageRes);
    }

    public static void showMessage(Context context, int messageRes) {
        showError(context, messageRes);
    }
}
