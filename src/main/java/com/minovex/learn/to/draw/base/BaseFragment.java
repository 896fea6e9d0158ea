package com.minovex.learn.to.draw.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.learn.to.draw.okrxbase.base.CommonFragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends CommonFragment {

    /**
     * Finishes the activity that hosts this fragment, if it is still attached.
     */
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    public boolean isActive() {
        return isAdded();
    }
}
