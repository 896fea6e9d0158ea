/*
 * Holds one WebView for the whole process, reused to resolve ad clicks, and looks up the WebView
 * user agent. getWebViewUA tries these sources in order: the in-memory ObjectStore, a stored
 * preference, a non-public WebSettings constructor reached through reflection, and finally a
 * throwaway WebView. Only a non-empty agent is cached.
 */
package com.minovex.learnings.action;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.minovex.learnings.core.data.ObjectStore;
import com.minovex.learnings.utils.Preferences;
import com.minovex.learnings.utils.Utils;

import java.lang.reflect.Constructor;

public class WebViewCache {
    private static volatile WebViewCache mInstance;
    /**
     * Created lazily with the first context given and kept for the life of the singleton.
     */
    private WebView mSigleWebView;

    private WebViewCache() {
    }

    public static WebViewCache getInstance() {
        // The class lock is taken on every call; the inner check runs under the same reentrant
        // lock.
        synchronized (WebViewCache.class) {
            if (mInstance == null) {
                synchronized (WebViewCache.class) {
                    if (mInstance == null) {
                        mInstance = new WebViewCache();
                    }
                }
            }
            return mInstance;
        }
    }

    public static String getWebViewUA(Context context) {
        if (context == null) {
            return null;
        }
        String userAgent = (String) ObjectStore.get("user-agent");
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        userAgent = Preferences.getString(context, "device_settings", "");
        // A stored value is copied into ObjectStore so that later calls return from memory.
        if (!TextUtils.isEmpty(userAgent)) {
            ObjectStore.add("user-agent", userAgent);
            return userAgent;
        }
        try {
            // Any Throwable from the reflection path falls back to building a WebView; if that
            // also fails, the agent keeps the value read from preferences.
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            WebSettings settings = constructor.newInstance(context, null);
            userAgent = settings.getUserAgentString();
            constructor.setAccessible(false);
        } catch (Throwable t) {
            try {
                WebView webView = new WebView(context);
                WebSettings settings = webView.getSettings();
                userAgent = settings.getUserAgentString();
            } catch (Throwable ex) {
            }
        }
        Utils.disableAccessibility(context);

        // Only a non-empty agent is stored, so a failed lookup is tried again on the next call.
        if (!TextUtils.isEmpty(userAgent)) {
            Preferences.setString(context, "WebSettings_UA", userAgent);
            ObjectStore.add("user-agent", userAgent);
        }
        return userAgent;
    }

    /**
     * Only the first call's context is used to create the view; later calls ignore their context.
     * stopLoading halts any earlier load before the view is reused.
     */
    public WebView getSigleWebView(Context context) {
        if (mSigleWebView == null) {
            mSigleWebView = new WebView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    // Removes these named JavaScript interfaces from the view; any exception is
                    // ignored.
                    mSigleWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                    mSigleWebView.removeJavascriptInterface("accessibility");
                    mSigleWebView.removeJavascriptInterface("accessibilityTraversal");
                } catch (Exception e) {

                }
            }
            Utils.disableAccessibility(context);
        }
        mSigleWebView.stopLoading();
        return mSigleWebView;
    }
}
