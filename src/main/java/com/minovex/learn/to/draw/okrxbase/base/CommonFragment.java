/*
 * Base fragment tied to RxLifecycle that keeps the attach context and host activity for
 * subclasses.
 */
package com.minovex.learn.to.draw.okrxbase.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class CommonFragment extends RxFragment {

  /**
   * This is null until onAttach runs.
   */
  protected Context mContext;

  protected AppCompatActivity mActivity;

  public AppCompatActivity getCompatActivity() {
    return mActivity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext = context;
    FragmentActivity activity = getActivity();
    // Any other host throws at attach time, so mActivity is non-null after onAttach.
    if (activity instanceof AppCompatActivity) {
      mActivity = (AppCompatActivity) activity;
    } else {
      throw new IllegalArgumentException("Activity must be AppCompatActivity !");
    }
  }
}
