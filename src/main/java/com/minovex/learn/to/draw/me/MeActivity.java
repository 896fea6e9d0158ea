/*
 * Hosts one of four personal screens in a single activity, chosen by an integer position that open
 * passes as an intent extra. getFragment, an override of the base class hook, maps that position
 * to a fragment and to a title from titleList, and keeps the position in index.
 * onSaveInstanceState stores index and onCreate reads it back, so the toolbar title can be set
 * again after recreation. onCreate sets the layout before handing the saved state and intent to
 * the base class's fragment management. It also creates the Facebook callback manager, and
 * onActivityResult forwards results to that manager and to the current fragment.
 */
package com.minovex.learn.to.draw.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.view.fragment.MyLocalDrawFragment;
import com.minovex.learn.to.draw.me.fragment.FavoriteFragment;
import com.minovex.learn.to.draw.me.fragment.IntegralFragment;
import com.minovex.learn.to.draw.me.fragment.SettingFragments;
import com.safedk.android.utils.Logger;

public class MeActivity extends BaseActivity {
    /**
     * Titles are looked up by the same position the switch in getFragment uses, so their order
     * must match cases 0 to 3.
     */
    private int[] titleList = new int[]{R.string.my_drawing, R.string.favorite,R.string.settings,R.string.integral_exchange};
    private Fragment fragment;
    private int index;
    private CallbackManager mFacebookCallback;

    public static final String FRAGMENT_POSITION = "fragment_position";
    public static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * Callers pass 0 to 3; the value travels as the FRAGMENT_POSITION extra and is read back in
     * getFragment.
     */
    public static void open(Context context, int position) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra(FRAGMENT_POSITION, position);
        startActivityLogged(context, intent);
    }

    public CallbackManager getFacebookCallback() {
        return mFacebookCallback;
    }

    @Override
    protected Fragment getFragment(Intent intent) {
        if (intent == null) return null;
        // A missing extra defaults to 0, the local drawing list. A position outside 0 to 3 leaves
        // fragment as it was, and titleList[index] then throws ArrayIndexOutOfBoundsException.
        int position = intent.getIntExtra(FRAGMENT_POSITION, 0);
        index =  position;
        switch (position){
            case 0:fragment = MyLocalDrawFragment.newInstance();break;
            case 1:fragment = FavoriteFragment.newInstance(true);break;
            case 2:fragment = SettingFragments.newInstance();break;
            case 3:fragment = IntegralFragment.newInstance(false,true);break;
        }
        setToolBarTitle(titleList[index]);
        return fragment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the Facebook callback manager first and then to the hosted fragment; the
        // fragment is null-checked because getFragment can return without assigning one.
        if (mFacebookCallback!=null)
            mFacebookCallback.onActivityResult(requestCode, resultCode, data);
        if (fragment!=null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // After recreation the title is restored from the saved index before the base class
        // restores the fragment.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(FRAGMENT_INDEX);
            setToolBarTitle(titleList[index]);
        }
        super.manageFragment(savedInstanceState, getIntent());

        // The manager is created once per instance and is exposed through getFacebookCallback.
        if (mFacebookCallback == null) mFacebookCallback = CallbackManager.Factory.create();
        // Sets MainActivity's static mShouldShowInterAd flag each time this activity is created.
        MainActivity.mShouldShowInterAd = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position so that onCreate can pick the right title without relying on the
        // intent.
        outState.putInt(FRAGMENT_INDEX, index);
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it also appears when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
