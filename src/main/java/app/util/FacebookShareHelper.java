/*
 * Starts Android share intents for text and images, some aimed at one installed app by package
 * name, and opens Facebook share dialogs for tracking links built by ShareUrls. The static methods
 * build an intent and hand it to safeStartActivity. The instance methods create a new ShareDialog
 * per call and keep one CallbackManager in a field, which onActivityResult feeds. A dialog method
 * must run before onActivityResult can forward anything, because the manager stays null until
 * then. shareDefaultLink and shareInviteLink post FacebookShareSuccessEvent on the default
 * EventBus when the dialog reports success.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.event.draw.FacebookShareSuccessEvent;
import com.minovex.learn.to.draw.me.MeActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import logging.Logger2;

public class FacebookShareHelper {

    /**
     * Created lazily by the first dialog method and then reused by every later one on this
     * instance. shareDefaultLink and shareInviteLink take it from a MeActivity when they can, so
     * their callbacks share the manager that activity exposes.
     */
    private CallbackManager callbackManager;

    /**
     * Looks the package up through the application context's PackageManager. An empty name gives
     * false, and so does a NameNotFoundException for an absent package. A found package counts
     * only when its reported name equals the requested one.
     */
    private static  boolean isPackageInstalled(String packagename) {
        if (TextUtils.isEmpty(packagename)) {
            return false;
        }
        PackageManager pm = App.getContext().getPackageManager();
        boolean installed = false;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            String packageName = appInfo.packageName;
            if (!TextUtils.isEmpty(packageName) && packageName.equals(packagename)) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }


    /**
     * These three checks let callers find out whether the app-specific share methods below have a
     * target before calling them.
     */
    public static boolean isFacebookInstalled() {
        return isPackageInstalled("com.facebook.katana");
    }

    public static boolean isInstagramInstalled() {
        return isPackageInstalled("com.instagram.android");
    }

    public static boolean isTwitterInstalled() {
        return isPackageInstalled("com.twitter.android");
    }

    public static void shareMultipleImages(Context context,
                                           ArrayList<Uri> uris,String text
                                           ) {
        Intent shareIntent = new Intent();
        // NEW_TASK lets a non-Activity context start the share. CLEAR_TASK, used with it, clears
        // any existing task of the receiving activity before that activity starts.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("image/*");

        // No chooser wraps this intent, so the system resolves the target directly. An
        // ActivityNotFoundException from safeStartActivity reaches the caller.
        safeStartActivity(context, shareIntent);
    }

    public static void shareText(@Nullable Context context,String text,String title) {
        // A null context is logged and ignored instead of failing.
        if (context == null) {
            Logger2.error("shareUtil context is null, can not share text");
            return;
        }
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

            // The title serves as both the subject extra and the chooser heading. A missing
            // handler's ActivityNotFoundException is caught and only printed.
            safeStartActivity(context, Intent.createChooser(sendIntent, title));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void shareTextToFacebook(@Nullable Context context,String text,String title) {
        if (context == null) {
            Logger2.error("shareUtil context is null, can not share text");
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage limits resolution to the Facebook app. The intent is still wrapped in a
        // chooser, and this method does not catch a start failure.
        sendIntent.setPackage("com.facebook.katana");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        safeStartActivity(context, Intent.createChooser(sendIntent, title));
    }

    public static void shareImage(Context context, Uri uri,
                           String text
    ) {
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        // Single-item form of shareMultipleImages, with the same flags and MIME type and one URI
        // in EXTRA_STREAM.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("image/*");

        safeStartActivity(context, shareIntent);
    }

    public static void shareImages(Context context,String content,ArrayList<Uri> uris) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        // Grants the receiving app read and write access to the content URIs in the list. No task
        // flags are set, so the chooser opens in the caller's task.
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            safeStartActivity(context, Intent.createChooser(shareIntent, "Share"));
    }

    public static void shareToInstagram(Context context, Uri artboard) {
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        // Limited to the Instagram package. The text is a fixed string resource, not caller text.
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, artboard);
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_my_artboard_im_hooked));
        shareIntent.setType("image/*");
        // Any exception from starting, including one for a missing Instagram app, is caught and
        // ignored, and the call then has no visible effect. Callers can check isInstagramInstalled
        // first.
        try {
            safeStartActivity(context, shareIntent);
        } catch (Exception e) {

        }
    }

    public static void shareToTwitter(Context context, Uri artboard) {
        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        // Same as shareToInstagram, but aimed at the Twitter package with the same fixed text.
        shareIntent.setPackage("com.twitter.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, artboard);
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_my_artboard_im_hooked));
        shareIntent.setType("image/*");
        try {
            safeStartActivity(context, shareIntent);
        } catch (Exception e) {

        }
    }

    /**
     * The four arguments become the source, medium, campaign and term of buildShareUrl, in that
     * order. For example, onInviteDialogResult passes banner, invitation, a country code and the
     * current date.
     */
    void shareLink(Activity activity,

                   String picUrl,
                   String imgName,
                   String code,
                   String today

    ) {

        ShareDialog shareDialog = new ShareDialog(activity);
        if(callbackManager==null)callbackManager = CallbackManager.Factory.create();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ShareUrls.buildShareUrl(picUrl,imgName,code,today)))
                .build();

        shareDialog.show(content);
    }

    /**
     * The hosting activity's onActivityResult must call this for a dialog result to reach the
     * registered callbacks. Before any dialog method has run, the field is null and the call does
     * nothing.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        if(callbackManager!=null)callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    public void shareDefaultLink(Activity activity

    ) {

        ShareDialog shareDialog = new ShareDialog(activity);
        // The first call prefers MeActivity's manager. It falls back to a new one when the
        // activity is not a MeActivity or returns null. Later calls keep whichever manager was
        // stored.
        if(this.callbackManager==null){
            if(activity instanceof MeActivity) {
                callbackManager = ((MeActivity)activity).getFacebookCallback();
            }
            if(callbackManager==null)callbackManager = CallbackManager.Factory.create();
        }

        //注册监听器
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Logger2.error(error.toString());
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                // Success is sent as an event, so any subscriber to FacebookShareSuccessEvent
                // learns of it without holding a reference to this helper.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new FacebookShareSuccessEvent());
            }

        });


        // The link uses a fixed image, the name EasyDraw and an empty destination, so only the
        // timestamp in the built URL differs between calls.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ShareUrls.buildDrawShareUrl(
                        "https://images.example/image/ic_default_share_img.png"
                        ,"EasyDraw",""
                )))
                .build();

        //显示shareDialog
        shareDialog.show(content);
    }

    public void shareInviteLink(Activity activity, String username) {
        // A null activity returns before any dialog or manager is created.
        if(activity==null)return;
        ShareDialog shareDialog = new ShareDialog(activity);
        if(this.callbackManager==null){
            if(activity instanceof MeActivity) {
                callbackManager = ((MeActivity)activity).getFacebookCallback();
            }
            if(callbackManager==null)callbackManager = CallbackManager.Factory.create();
        }

        //注册监听器
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Logger2.error(error.toString());
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new FacebookShareSuccessEvent());
            }

        });


        // The username goes into the URL as given; see buildInviteUrl.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ShareUrls.buildInviteUrl(username)))
                .build();


        shareDialog.show(content);
    }

    public void shareDrawLink(Activity activity, String picUrl, String imgName, String uuid, String destUrl) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Unlike shareDefaultLink, a missing manager is always created fresh here, whatever the
        // activity type.
        if(this.callbackManager==null)callbackManager = CallbackManager.Factory.create();

        //注册监听器
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Logger2.error(error.toString());
            }

            // Success triggers nothing here; only errors are logged.
            @Override
            public void onSuccess(Sharer.Result result) {
            }

        });


        // picUrl, imgName and destUrl become the imgurl, imgName and bgurl query values of the
        // draw share URL.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(ShareUrls.buildDrawShareUrl(picUrl,imgName,destUrl)))
                .build();


        shareDialog.show(content);
    }

	/**
	 * Logs a fixed debug line and skips a null intent; otherwise it starts the intent directly. An
	 * ActivityNotFoundException or any other start failure propagates to the caller, which is why
	 * some callers wrap this call in try blocks.
	 */
	public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        context.startActivity(intent);
    }
}
