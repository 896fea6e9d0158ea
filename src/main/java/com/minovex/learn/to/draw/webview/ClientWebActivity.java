/*
 * Shows a web page in its own screen. open puts the URL into an intent extra and starts this
 * activity. onCreate sets the layout and passes the saved state and launch intent to
 * manageFragment, and getFragment reads the same extra back to build a WebClientFragment. The
 * fragment it builds is kept in a field, so onSaveInstanceState can store it in the outgoing
 * bundle.
 */
package com.minovex.learn.to.draw.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util2.StringUtils;

import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.webview.fragment.WebClientFragment;
import com.safedk.android.utils.Logger;

public class ClientWebActivity extends BaseActivity {

    /**
     * WebClientFragment reads its URL argument under this same key, so both the intent extra and
     * the fragment arguments share it.
     */
    public static final String KEY_WEB_URL = "key_web_url";

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, ClientWebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        startActivitySafely(context, intent);
    }

    private Fragment fragment;

    @Override
    protected Fragment getFragment(Intent intent) {
        String webUrl = intent.getStringExtra(KEY_WEB_URL);
        // A missing or empty URL yields no fragment; for example, open(context, "") makes
        // getFragment return null.
        if(StringUtils.isEmpty(webUrl)){
            return null;
        } else {
            fragment = WebClientFragment.newInstance(webUrl);
            return fragment;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);
        // The title is cleared so the toolbar shows no text above the page.
        setToolBarTitle("");
        manageFragment(savedInstanceState, getIntent());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment accepts only a fragment that is currently in this fragment manager, so the
        // fragment is stored only once it is added; it is saved under the key "Fragment".
        if( fragment != null && fragment.isAdded() ){
            getSupportFragmentManager().putFragment(outState, Fragment.class.getSimpleName(), fragment);
        }
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
