/*
 * Drives a runtime permission request for a fragment. checkAndRequest filters out the permissions
 * already granted and, if any remain, shows a rationale dialog whose OK button issues the system
 * request. The host must forward onRequestPermissionsResult here. A denial the system will no
 * longer explain leads to a settings dialog that opens the app's details page, while other
 * outcomes go to the PermissionCallback. The requestCode, the filtered permissions and the
 * callback are fields shared between these steps, so each checkAndRequest call replaces the
 * previous request's state.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util2.PrefsUtils;
import app.util2.StringUtils;
import analytics.AnalyticsTracker;

import com.ironsource.sdk.mediation.R;
import com.safedk.android.utils.Logger;

import java.util.Arrays;

public class PermissionRequester {
    private String prefKey;
    private Fragment fragment;
    private Activity activity;
    private int requestCode;
    private String[] permissions;
    private PermissionCallback callback;

    public PermissionRequester(Fragment fragment, String prefKey) {
        this.prefKey = prefKey;
        this.fragment = fragment;
        // The activity is read once at construction; if the fragment is not attached yet, it stays
        // null and both dialogs silently do nothing.
        this.activity = fragment.getActivity();
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        safeStartActivityForResult(activity, intent, 123);
    }

    private void showSettingsDialog() {
        if (activity == null) {
            return;
        }

        // The message resource switches only when prefKey matches the sharing key; an empty or any
        // other key keeps the default.
        int message = 2131887063;
        if (!StringUtils.isEmpty(prefKey) && prefKey.equals("key_is_first_permission_share")) {
            message = 2131887064;
        }

        new AlertDialog.Builder(activity).setTitle(2131887066).setMessage(message).setPositiveButton(2131887068, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling reports a denial with the stored requestCode, so the caller still
                // gets an answer.
                if (callback != null) {
                    callback.onPermissionResult(false, requestCode);
                }
                dialogInterface.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * OK issues the real system request for the permissions filtered in checkAndRequest; Cancel
     * reports a denial without asking the system.
     */
    private void showRationaleDialog(String rationaleMsg, final int requestCode) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(2131887067).setMessage(rationaleMsg).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestPermissionsNow(requestCode);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callback != null) {
                    callback.onPermissionResult(false, requestCode);
                }
            }
        }).setCancelable(false).show();
    }

    private void requestPermissionsNow(final int requestCode) {
        try {
            // The fragment is tried first, so the result reaches the fragment's
            // onRequestPermissionsResult.
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void logPermissionAlert() {
        AnalyticsTracker.logEvent("FilePermittion_Alert_Show");
    }

    /**
     * Returns true when nothing needs asking (null or empty input, API below 23, or every listed
     * permission granted) and false once the rationale dialog is shown; the final outcome arrives
     * later via the callback.
     */
    public boolean checkAndRequest(String[] requiredPermissions, int requestCode, String message) {
        if (requiredPermissions != null && requiredPermissions.length > 0) {
            this.requestCode = requestCode;

            // Find failed permissions
            this.permissions = new String[requiredPermissions.length];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int invalid = 0;
                for (int i = 0; i < requiredPermissions.length; i++) {
                    if (!StringUtils.isEmpty(requiredPermissions[i]) && ContextCompat
                            .checkSelfPermission(activity, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        this.permissions[invalid] = requiredPermissions[i];
                        invalid++;
                    }
                }

                if (invalid == 0) {
                    this.permissions = null;
                } else {
                    this.permissions = Arrays.copyOf(this.permissions, invalid);
                }

                // Check required permissions
                if (this.permissions != null && this.permissions.length > 0) {
                    logPermissionAlert();
                    showRationaleDialog(message, requestCode);
                    // Sets the flag under prefKey to false each time a request is started.
                    PrefsUtils.setFlag(prefKey, false);
                    return false;
                }
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores results for other request codes; grantResults is read at the same index as
        // permissions.
        if (requestCode == this.requestCode && permissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showSettings = false;
                boolean granted = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        // After a denial, a false rationale answer means the system will not show
                        // the prompt again, so only the settings page can grant the permission.
                        if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                            showSettings = true;
                        }
                    }
                }

                // Any such permanent denial wins over plain denials; the callback must be set
                // before results arrive, as the next two branches call it without a null check.
                if (!granted && showSettings) {
                    showSettingsDialog();
                } else if (!granted) {
                    callback.onPermissionResult(false, requestCode);
                } else if (granted) {
                    callback.onPermissionResult(true, requestCode);
                }
            }
        }
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted, int requestCode);
    }

    public static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null)
            return;

        activity.startActivityForResult(intent, requestCode);
    }
}
