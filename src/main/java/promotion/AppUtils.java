/*
 * Helpers for promoted apps: checking whether a package is installed, converting dp to pixels,
 * reading screen width, and launching another app or its link. openApp checks the model and
 * package name, falls back to openUrl when the package is not installed, and otherwise starts the
 * package's launch intent. Both routes go through safeStartActivity and show a failure toast when
 * no activity can be started.
 */
package promotion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.minovex.promotion.R;
import com.minovex.promotion.bean.AppModel;
import com.safedk.android.utils.Logger;

import java.util.Collection;
import java.util.List;

public class AppUtils {

  /**
   * Scans the whole installed-package list for an exact name match, while isAppInstalled asks the
   * package manager for a single package instead.
   */
  private static boolean isPackageInstalled(Context context, String packageName) {
    List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
    for (int i = 0; i < packageInfos.size(); i++) {
      if (packageInfos.get(i).packageName.equals(packageName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Use this method to convert device independent pixels (dp) into pixels for the current device.
   *
   * @param dp
   * @return pixel
   */
  public static int dpToPx(Context c, int dp) {
    Resources r = c.getResources();
    DisplayMetrics metrics = r.getDisplayMetrics();
    float density = metrics.density;
    // Example: 16 dp at density 2.75 gives 44 px after rounding.
    return Math.round(dp * density);
  }

  private static DisplayMetrics getScreenMetrics(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay()
        .getMetrics(dm);
    return dm;
  }

  public static int getScreenWidth(Context context) {
    return getScreenMetrics(context).widthPixels;
  }

  /**
   * 打开其他应用
   *
   * @param context
   * @param model
   */
  public static void openApp(Context context, AppModel model) {

    if (model == null) {
      return;
    }

    final String packageName = model.packageName;
    if (TextUtils.isEmpty(packageName)) {
      return;
    }

    // When the package is not installed, the model's url is opened instead.
    if (!isPackageInstalled(context, packageName)) {
      openUrl(context, model);
      return;
    }

    // A null launch intent means the package has no launchable activity, so only a toast is shown.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      Toast.makeText(context, R.string.open_failed, Toast.LENGTH_LONG).show();
      return;
    }
    // The launch intent's action is replaced with VIEW, and NEW_TASK lets a context that is not an
    // activity start it.
    intent.setAction(Intent.ACTION_VIEW);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      safeStartActivity(context, intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, R.string.open_failed, Toast.LENGTH_LONG).show();
    }
  }

  public static boolean isAppInstalled(Context context, String packName) {
    PackageInfo packageInfo = null;
    try {
      // Throws NameNotFoundException when the package is absent, which leaves packageInfo null so
      // the result is false.
      packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return packageInfo != null;
  }

  public static boolean isEmpty(Collection collection) {
    return collection == null || collection.isEmpty();
  }

  /**
   * Returns true once the view intent has been started, and false after a toast when no activity
   * can handle the url.
   */
  private static boolean openUrl(Context context, AppModel model) {

    Uri uri = Uri.parse(model.url);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);

    try {
      safeStartActivity(context, intent);
      return true;
    } catch (ActivityNotFoundException e) {
      Toast.makeText(context, R.string.open_failed, Toast.LENGTH_LONG).show();
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Logs the call, does nothing for a null intent, then starts the activity;
   * ActivityNotFoundException is passed on to the caller.
   */
  public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
          return;
        }
        context.startActivity(intent);
    }

}
