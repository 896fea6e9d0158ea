/*
 * Routes in-app link strings to a screen or an external app by their scheme prefix, and turns
 * image files into URIs that other apps can read. openLink is the entry point. Market links go to
 * the Play Store, web links to a view intent, and deep links to a view intent. The custom open,
 * openWeb, openCategory and openCourse prefixes are cut off by their length, and the rest is
 * parsed into an action or path parts. Unknown schemes, unknown actions and several failures fall
 * back to this app's own store listing. Every intent starts through safeStartActivity, which lets
 * failures propagate, so each caller decides what to catch.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.dialog.BottomSheetChoiceDialog;
import com.minovex.learn.to.draw.dialog.ConfirmDialog;
import com.minovex.learn.to.draw.home.view.CourseDetailListActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.minovex.learn.to.draw.webview.ClientWebActivity;
import com.safedk.android.utils.Logger;

import app.image.CacheUtil;
import logging.Logger2;
import toast.ToastUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentRouter {
    /**
     * Looks the file up in the external images table by its absolute path. If a row exists, it
     * appends that row's _ID to the external images base URI, so id 57 gives a URI ending in /57.
     * If no row matches but the file exists, it inserts a row holding that path and returns the
     * inserted URI. A missing file gives null.
     */
    public static Uri getImageContentUri(Context context,File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}
                , MediaStore.Images.Media.DATA+"=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    public static ArrayList<Uri> toUriList(Context context,List<File> imageUrls) {
        ArrayList<Uri> imguris = new ArrayList<>();
        if(Build.VERSION.SDK_INT>=24){
            for (File s : imageUrls) {
                imguris.add(getImageContentUri(context,s));
            }
        } else {
            for (File s : imageUrls) {
                imguris.add(Uri.fromFile(s));
            }
        }
        return imguris;
    }

    public static void openLink(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("market://")) {
            openInStore(context, url, true);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            openUrl(context, url);
        } else if (url.startsWith(context.getString(R.string.scheme_deepLink))) {
            openDeepLink(context, url);
        } else if (url.startsWith("open://")) {
            openInternalAction(context, url);
        } else if (url.startsWith("openWeb://")) {
            openWeb(context, url);
        } else if (url.startsWith("openCategory://")) {
            openCategory(context, url);
        } else if (url.startsWith("openCourse://")) {
            openCourse(context, url);
        } else {
            openInStore(context, "market://details?id=" + App.getAppPackageName(), true);
        }
    }

    private static void openInternalAction(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            openInStore(context, "market://details?id=" + App.getAppPackageName(), true);
            return;
        }

        try {
            String action = url.substring(7, url.length());
            switch (action) {
                case "rateUsDialog":
                    // The rate dialog needs a BaseActivity; from any other context this action
                    // does nothing.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showDialog(BaseActivity.RATE_US_DIALOG);
                    }
                    break;
                case "sendEmail":
                    sendFeedbackEmail(context);
                    break;
                case "clearCacheDialog":
                    // The cache is cleared only through the ConfirmDialog callback, which calls
                    // onClearCacheConfirmed.
                    if (context != null && context instanceof BaseActivity) {
                        //show dialog to confirm
                        ConfirmDialog.create(context,
                                (dialog, which) -> onClearCacheConfirmed(context, dialog, which)).showDialog();
                    }
                    break;
                // onInviteDialogResult casts the context to BaseActivity, so the choice is shown
                // only from a BaseActivity.
                case "shareText":
                    if (context instanceof BaseActivity) {
                        BottomSheetChoiceDialog.create(context,which -> onInviteDialogResult(context,which))
                                .show();
                    }
                    break;
                // An unrecognised action opens this app's store listing.
                default:
                    openInStore(context, "market://details?id=" + App.getAppPackageName(), true);
                    break;
            }
        } catch (Exception e) {
            // Any exception while handling the action is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    private static void openCategory(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        try {
            String params = url.substring(15, url.length());
            if (StringUtils.isEmpty(params) || params.length() == 0) {
                return;
            }
            String[] content = params.split("/");
            // Exactly two parts are required. split drops trailing empty strings, so Animals/
            // gives one part and is ignored, and a/b/c gives three parts and is also ignored.
            if (content == null || content.length != 2) {
                return;
            }
            String categoryName = content[0];
            String resId = content[1];
            FullScreenActivity.openSingleCategoryActivity(context,
                    resId, categoryName);

        } catch (Exception e) {
            Logger2.exception(e);
        }
    }

    private static void openCourse(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        try {
            String params = url.substring(13, url.length());
            if (StringUtils.isEmpty(params) || params.length() == 0) {
                return;
            }
            String[] content = params.split("/");
            if (content == null || content.length != 2) {
                return;
            }
            String resId = content[0];
            // The remaining arguments are fixed values, the same for every course link.
            CourseDetailListActivity.openCourseListActivity(context,
                    content[1], resId,
                    "#41CD8C",
                    "Lumi",
                    "", 5.0f,
                    1000);

        } catch (Exception e) {
            Logger2.exception(e);
        }
    }

    private static void openWeb(Context context, String url) {
        try {
            String route = url.substring(10, url.length());
            if (!StringUtils.isEmpty(route)) {
                ClientWebActivity.open(context, route);
            } else {
                openInStore(context, "market://details?id=" + App.getAppPackageName(), true);
            }
        } catch (Exception e) {
            Logger2.exception(e);
        }
    }

    /**
     * Returns false only when no activity handles the view intent. This path never sets the
     * new-task flag.
     */
    public static boolean openInStore(Context context, String url, boolean playStore) {
        return startViewIntent(context, url, playStore, false);
    }

    /**
     * With playStore set, resolution is limited to the Play Store package. A market link then
     * fails with a toast, instead of going to another handler, when that package cannot handle it.
     */
    private static boolean startViewIntent(Context context, String url, boolean playStore, boolean newTask) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (playStore) {
            intent.setPackage("com.android.vending");
        }

        try {
            safeStartActivity(context, intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast(context.getApplicationContext(), "Google Play Store is not available now.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
    }

    private static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Uses the MIME type plain/text and one fixed recipient, shown through a chooser titled
        // send email.
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});

        safeStartActivity(context, Intent.createChooser(intent, "send email"));
    }

    private static void openUrl(Context context, String url) {
        // A null URL is skipped. Any exception, including one for a missing browser, is printed
        // and ignored.
        if (url != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                safeStartActivity(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike openUrl, a start failure here opens this app's store listing instead of only being
     * printed.
     */
    public static void openDeepLink(Context context, String scheme) {
        try {
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            safeStartActivity(context, intent);
        } catch (Exception e) {
            IntentRouter.openInStore(context, "market://details?id=" + App.getAppPackageName(), true);
        }
    }


    /**
     * From API 24, a FileProvider URI is returned. Its authority is the package name plus
     * .fileprovider and must match a provider declared for the app, or getUriForFile throws.
     * Earlier versions get a plain file URI.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }


    private static void onClearCacheConfirmed(Context ctx, MaterialDialog dialog, DialogAction which) {
        // Shows a cleaning toast, clears the disk cache through the application context, and
        // resets the stored value under key_clean_glide_cache to 0.
        ToastUtils.makeText(ctx, R.string.cleaning,Toast.LENGTH_SHORT).show();
        CacheUtil.clearDiskCache(App.getContext());
        PrefsUtils.putLong("key_clean_glide_cache", 0L);
    }

    private static void onInviteDialogResult(Context context, int which) {
        // Only the choice value 100 starts a share; other values do nothing. The arguments become
        // source banner, medium invitation, campaign the country code and term the current date in
        // buildShareUrl.
        if (which == 100) {
            new FacebookShareHelper().shareLink((BaseActivity) context,
                    "banner",
                    "invitation",
                    LocaleUtils.getCountryCode(context),
                    TimeFormat.currentDateString());
        }
    }

	/**
	 * Same as FacebookShareHelper.safeStartActivity: a null intent is skipped and start failures
	 * propagate. startViewIntent relies on this to catch ActivityNotFoundException.
	 */
	public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        context.startActivity(intent);
    }
}
