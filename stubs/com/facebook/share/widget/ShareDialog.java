// Stand-in for the Facebook share SDK's share dialog: no Facebook screen is shown; show() reports
// the share done to the callback registered for it (an empty link reports an error).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        if (callback == null) {
            return;
        }
        if (content == null || content.getContentUrl() == null) {
            callback.onError(new FacebookException("nothing to share"));
            return;
        }
        callback.onSuccess(new Sharer.Result(String.valueOf(content.getContentUrl().hashCode())));
    }
}
