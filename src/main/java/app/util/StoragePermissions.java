/*
 * Requests and checks the permissions needed to read images, optionally together with the camera,
 * and picks the permission set by API level. From API 33 READ_MEDIA_IMAGES is used; from API 23 up
 * to 32 the legacy WRITE_ and READ_EXTERNAL_STORAGE pair is used; below 23 nothing is requested
 * and nothing counts as missing. Each request method returns early when every needed permission is
 * already granted and otherwise asks for the whole set, with the answer delivered to the fragment
 * under the given requestCode. The two public checks mirror the two request methods.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class StoragePermissions {

    public static void requestStorageAndCamera(Fragment fragment, int requestCode) {
        // Check access storage permission
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        // From API 33 the media permission replaces the storage pair, so only it and the camera
        // are checked.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // If either one is missing, both are requested together, including the one already
            // granted.
            fragment.requestPermissions(
                    ArrayUtils.asArray(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES
                    ),
                    requestCode
            );
            return;
        }
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fragment.requestPermissions(
                ArrayUtils.asArray(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode
        );
    }

    public static void requestStorageOrMedia(Fragment fragment, int requestCode) {
        // Unlike requestStorageAndCamera, this does not also require isAdded.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            fragment.requestPermissions(
                    ArrayUtils.asArray(Manifest.permission.READ_MEDIA_IMAGES),
                    requestCode
            );
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Camera is not part of this set, so a missing camera permission never triggers a request
        // here.
        fragment.requestPermissions(
                ArrayUtils.asArray(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode
        );
    }

    private static boolean hasMissingStorageOrCamera(Activity activity) {
        // A null or finishing activity reports nothing missing, so callers will not start a
        // request on it.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Follows the same rules as hasMissingStorageOrCamera but leaves out the camera check.
     */
    private static boolean hasMissingMediaPermission(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when requestStorageAndCamera would ask for something; false on API below 23 or for a
     * null or finishing activity.
     */
    public static boolean needsStoragePermission(Activity activity) {
        return hasMissingStorageOrCamera(activity);
    }

    /**
     * Pairs with requestStorageOrMedia in the same way.
     */
    public static boolean needsMediaPermission(Activity activity) {
        return hasMissingMediaPermission(activity);
    }
}
