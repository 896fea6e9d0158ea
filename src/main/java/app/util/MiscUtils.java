/*
 * Assorted helpers: recursive file and directory deletion, clearing views that the input method
 * service still holds for a context, a fragment liveness check, a calendar-day count between two
 * timestamps, comma splitting and a file existence check. deletePath hands off to the private
 * deleters, and deleteDirectory calls itself for subdirectories.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import app.util2.StringUtils;

public class MiscUtils {

    /**
     * Returns false for a missing path, and for a directory unless canDeleteDirectory is true.
     */
    public static boolean deletePath(String path, boolean canDeleteDirectory) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteSingleFile(path);
        } else if (canDeleteDirectory) {
            return deleteDirectory(path);
        }

        return false;
    }

    /**
     * 删除文件夹
     */
    private static boolean deleteDirectory(String dir) {
        // Works depth first: every child file and subdirectory is removed before the directory
        // itself, because a directory delete only succeeds when it is empty. The first failure
        // stops the walk and returns false, and entries deleted before it stay deleted.
        if(!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Log.e("aaaaaaa", "删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     */
    private static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }


    //清除输入法内存泄漏的逻辑
    public static void clearInputMethodLeak(Context context) {

        // Uses reflection on three private InputMethodManager fields. Each field holding a View
        // from this context is set to null, so the manager no longer keeps the context reachable.
        // A field holding a view of another context ends the loop. A missing field or an access
        // error is printed, and the next field is tried.
        if (context == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager == null) return;

        String fieldNames[] = {"mCurRootView", "mServedView", "mNextServedView"};

        for (String fieldName : fieldNames) {

            try {

                Field field = inputMethodManager.getClass().getDeclaredField(fieldName);

                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object obj_get = field.get(inputMethodManager);

                if (obj_get != null && obj_get instanceof View) {

                    View v_get = (View) obj_get;

                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(inputMethodManager, null); // 置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 判断Fragment的依赖的Activity是否是处于活动状态
     */
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment != null && fragment.isAdded()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    /**
     * Counts the calendar days the interval touches, inclusive. Under 24 hours, it gives 1 when
     * both times have the same DAY_OF_YEAR and 2 otherwise; for example, 22:00 to 08:00 the next
     * day gives 2. From 24 hours on, it gives whole days plus one: 50 hours gives 50 / 24 = 2,
     * plus 1 = 3. Any exception gives 1.
     */
    public static int getDayDifference(long time1, long time2) {
        long diff = time2 - time1;
        try {
            Calendar smallCalendar = Calendar.getInstance();
            smallCalendar.setTimeInMillis(time1);
            Calendar largeCalendar = Calendar.getInstance();
            largeCalendar.setTimeInMillis(time2);
            boolean sameDay = (largeCalendar.get(Calendar.DAY_OF_YEAR)
                    - smallCalendar.get(Calendar.DAY_OF_YEAR) == 0);

            if (diff < 24 * 60 * 60 * 1000) {
                if (sameDay) {
                    return 1;
                }
                return 2;
            }

            return (int) ((diff / (24 * 60 * 60 * 1000)) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


    // 按逗号分割字符串
    public static String[] splitComma(String commaDividedString) {
        // Null or empty input gives null rather than an empty array. String.split drops trailing
        // empty pieces, so "a,b,," gives two items.
        if (StringUtils.isEmpty(commaDividedString)) {
            return null;
        }
        return commaDividedString.split(",");
    }

    public static boolean isFileExisting(String filePath) {
        // A path that TextEmptyCheck calls blank counts as missing without touching the file
        // system.
        if (TextEmptyCheck.isBlank(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }
}
