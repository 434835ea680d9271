/*
 * Holds static helpers for Android runtime permissions. Lookup maps give each known permission a
 * required flag and string resources for a title, a message and a denied message, with empty text
 * for unknown permissions. Each ensure method checks a permission group and, when something is
 * missing, logs a shown event, asks for the group under a fixed request code and returns false.
 * handlePermissionResult later maps that same code back to the group, checks it again and logs
 * accepted or denied. requestWithRationale does the asking and shows an explanation dialog first
 * when the system says a rationale is due.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogPermission;
import com.syvinix.soundsapp.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogAction.DIALOG_ACTION_ACCEPTED;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogAction.DIALOG_ACTION_DENIED;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogAction.DIALOG_ACTION_SHOWN;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogPermission.CONTACTS_PERMISSION;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogPermission.LOCATION_PERMISSION;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.DialogPermission.STORAGE_PERMISSION;
import static com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.dialogEvent;

public final class PermissionDialogHelper {

    private static final String logTag = Log.tag(PermissionDialogHelper.class);

    private static final HashMap<String, Boolean> requiredPermissions = new HashMap<>();
    private static final HashMap<String, Integer> titleIds;
    private static final HashMap<String, Integer> messageIds;
    private static final HashMap<String, Integer> deniedMessageIds;

    static {
        requiredPermissions.put(android.Manifest.permission.READ_CONTACTS, true);
        requiredPermissions.put(android.Manifest.permission.READ_PHONE_STATE, true);
    }

    static {
        titleIds = new HashMap<>();
        titleIds.put(android.Manifest.permission.READ_CONTACTS,
                R.string.dialog_permission_contacts_title);
        titleIds.put(android.Manifest.permission.READ_PHONE_STATE,
                R.string.dialog_permission_messaging_title);
    }

    static {
        messageIds = new HashMap<>();
        messageIds.put(android.Manifest.permission.READ_CONTACTS,
                R.string.permission_dialog_text);
        messageIds.put(android.Manifest.permission.READ_PHONE_STATE,
                R.string.dialog_permission_messaging_message_with_consequence);
    }

    static {
        deniedMessageIds = new HashMap<>();
        deniedMessageIds.put(android.Manifest.permission.READ_CONTACTS,
                R.string.dialog_permission_contacts_message);
        deniedMessageIds.put(android.Manifest.permission.READ_PHONE_STATE,
                R.string.dialog_permission_messaging_title);
    }

    /**
     * containsKey is checked first because get on an absent key returns null, and unboxing that
     * null in the && would throw.
     */
    public static boolean isPermissionRequired(String permission) {
        return requiredPermissions.containsKey(permission)
                && requiredPermissions.get(permission);
    }

    /**
     * An unknown permission yields an empty string rather than a resource lookup; the two methods
     * below behave the same way.
     */
    public static String getPermissionTitle(Context context, String permission) {
        return titleIds.containsKey(permission) ? context.getString(titleIds.get(permission)) : "";
    }

    public static String getPermissionMessage(Context context, String permission) {
        return messageIds.containsKey(permission) ?
                context.getString(messageIds.get(permission)) : "";
    }

    public static String getPermissionDeniedMessage(Context context, String permission) {
        return deniedMessageIds.containsKey(permission) ?
                context.getString(deniedMessageIds.get(permission)) : "";
    }

    /**
     * Returns true only when the contacts group is already granted. False means a request may be
     * pending, and its answer arrives in the fragment's permission callback, which should pass
     * request code 55 to handlePermissionResult.
     */
    public static boolean ensureContactsPermission(Fragment fragment) {
        final Activity activity = fragment.getActivity();

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.CONTACTS)) {
            // The event is logged before requestWithRationale, which can still return without
            // asking when the fragment has no context or a BaseFragment dialog is already open.
            SoundsApp.getInstance().getAppComponent()
                    .statisticsClient()
                    .trackRegisterEvent(dialogEvent(CONTACTS_PERMISSION, DIALOG_ACTION_SHOWN));
            // Request code 55 must match its case in handlePermissionResult, or the answer is
            // never mapped back to this group.
            requestWithRationale(fragment, PermissionUtils.CONTACTS,
                    55,
                    R.string.permission_dialog_text_2);
            return false;
        }

        return true;
    }

    /**
     * Same flow for the contacts-and-phone group under code 56; it logs the contacts dialog type.
     */
    public static boolean ensureContactsPhonePermission(Fragment fragment) {
        final Activity activity = fragment.getActivity();

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.CONTACTS_PHONE)) {
            SoundsApp.getInstance().getAppComponent()
                    .statisticsClient()
                    .trackRegisterEvent(dialogEvent(CONTACTS_PERMISSION, DIALOG_ACTION_SHOWN));
            requestWithRationale(fragment, PermissionUtils.CONTACTS_PHONE,
                    56,
                    R.string.permission_dialog_text_2);
            return false;
        }

        return true;
    }

    /**
     * Same flow for the storage group under code 59.
     */
    public static boolean ensureStoragePermission(Fragment fragment) {
        final Activity activity = fragment.getActivity();

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.STORAGE)) {
            SoundsApp.getInstance().getAppComponent()
                    .statisticsClient()
                    .trackRegisterEvent(dialogEvent(STORAGE_PERMISSION, DIALOG_ACTION_SHOWN));
            requestWithRationale(fragment, PermissionUtils.STORAGE,
                    59,
                    R.string.dialog_permission_storage_message_with_consequence);
            return false;
        }

        return true;
    }

    /**
     * Same flow for the alternate storage group under code 60, with the fallback rationale text.
     */
    public static boolean ensureStorageAltPermission(Fragment fragment) {
        final Activity activity = fragment.getActivity();

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.STORAGE_ALT)) {
            SoundsApp.getInstance().getAppComponent()
                    .statisticsClient()
                    .trackRegisterEvent(dialogEvent(STORAGE_PERMISSION, DIALOG_ACTION_SHOWN));
            requestWithRationale(fragment, PermissionUtils.STORAGE_ALT,
                    60,
                    R.string.dialog_permission_storage_message_with_consequence_fallback);
            return false;
        }

        return true;
    }

    /**
     * Same flow for the location group under code 61, with the location-sharing rationale.
     */
    public static boolean ensureLocationPermission(Fragment fragment) {
        final Activity activity = fragment.getActivity();

        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.LOCATION)) {
            SoundsApp.getInstance().getAppComponent()
                    .statisticsClient()
                    .trackRegisterEvent(dialogEvent(LOCATION_PERMISSION, DIALOG_ACTION_SHOWN));
            requestWithRationale(fragment, PermissionUtils.LOCATION,
                    61,
                    R.string.dialog_permission_geolocation_message_for_location_share);
            return false;
        }

        return true;
    }

    /**
     * Call this from the permission result callback with the code that was requested. Grant state
     * is read again through PermissionUtils.hasPermissions instead of being taken from the
     * callback's results, so the whole group must be granted to count. An unknown code returns
     * false and logs nothing. Example: code 59 with storage granted logs STORAGE_PERMISSION
     * accepted and returns true.
     */
    public static boolean handlePermissionResult(int requestCode, Context context,
                                          EventTracker eventTracker) {
        DialogPermission dialogPermission;
        String[] permissions;

        switch (requestCode) {
            case 55:
                dialogPermission = DialogPermission.CONTACTS_PERMISSION;
                permissions = PermissionUtils.CONTACTS;
                break;
            case 56:
                dialogPermission = DialogPermission.CONTACTS_PERMISSION;
                permissions = PermissionUtils.CONTACTS_PHONE;
                break;
            case 59:
                dialogPermission = DialogPermission.STORAGE_PERMISSION;
                permissions = PermissionUtils.STORAGE;
                break;
            case 60:
                dialogPermission = DialogPermission.STORAGE_PERMISSION;
                permissions = PermissionUtils.STORAGE_ALT;
                break;
            case 61:
                dialogPermission = DialogPermission.LOCATION_PERMISSION;
                permissions = PermissionUtils.LOCATION;
                break;
            default:
                return false;
        }

        final boolean granted = PermissionUtils.hasPermissions(context, permissions);
        eventTracker.trackRegisterEvent(dialogEvent(dialogPermission,
                granted ? DIALOG_ACTION_ACCEPTED : DIALOG_ACTION_DENIED));
        return granted;
    }

    /**
     * Requests only those permissions of the group that are not yet granted, using rationaleId as
     * the dialog message.
     */
    private static void requestWithRationale(final Fragment fragment,
                                            final String[] permissions,
                                            final int requestCode,
                                            @StringRes final int rationaleId) {
        // Without a context the self-permission checks below cannot run, so nothing is requested.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        if (permissions == null) {
            return;
        }

        final boolean isBaseFragment = fragment instanceof BaseFragment;

        // Prevents a second request while a BaseFragment reports its own permission dialog as
        // showing.
        if (isBaseFragment && ((BaseFragment)fragment).isPermissionDialogShowing()) {
            return;
        }

        final List<String> missingList = new ArrayList<>(permissions.length);
        boolean shouldShowRationale = false;

        // A single permission that needs a rationale is enough to show the dialog for the whole
        // missing set. Example: with A granted and B denied before, missing becomes [B], and the
        // dialog appears only if B needs a rationale.
        for (final String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(fragment.getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missingList.add(permission);

                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    shouldShowRationale = true;
                }
            }
        }

        // missing is effectively final, so both dialog lambdas can capture it.
        final String[] missing = missingList.toArray(new String[missingList.size()]);

        if (shouldShowRationale) {
            // Closes any permission dialog the BaseFragment has open before this one is shown.
            if (isBaseFragment) {
                ((BaseFragment)fragment).dismissPermissionDialog();
            }

            // The dialog cannot be cancelled, so the user must press a button. Both buttons make
            // the same request and differ only in what they log, which leaves the real choice to
            // the system prompt.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.dialog_permission_title)
                    .setMessage(rationaleId)
                    .setPositiveButton(R.string.dialog_permission_grant, (dialog, which) -> {
                        Log.d(logTag, "User has accepted to grant " + Arrays.toString(missing));
                        fragment.requestPermissions(missing, requestCode);
                    })
                    .setNegativeButton(R.string.dialog_permission_cancel, (dialog, which) -> {
                        Log.warn(logTag, "User has denied permission(s) " + Arrays.toString(missing));
                        fragment.requestPermissions(missing, requestCode);
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // No rationale is due, so the system prompt is shown straight away.
            Log.d(logTag, "Directly request permission(s) for " + Arrays.toString(missing));
            fragment.requestPermissions(missing, requestCode);
        }
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private PermissionDialogHelper() {}

}
