/*
 * A checkbox that toggles an item's favorite status in FavoriteManager. Clicks do nothing until
 * setParams has stored the data item and its image id; setParams also sets the pressed flag and
 * derives the displayed count. Each click flips the pressed flag. Pressing adds the item.
 * Unpressing removes it, unless the cancel dialog is enabled and not turned off in preferences;
 * then the flag is reverted and the hosting BaseActivity is asked to show a dialog with the data.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.storage.FavoriteManager;
import app.util2.PrefsUtils;

import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.login.User;

public class FavoriteView extends AppCompatCheckBox implements View.OnClickListener {

    private String mImageId;
    private boolean mNeedShowCancelDialog;
    private ApiCategoryData mData;
    private boolean mIsNeedToPostEvent = true;
    private boolean isPressed;
    private int mCount;

    /**
     * These caps are read by FavoriteViewNew: 50 items when logged in, 20 otherwise, each raised
     * by the stored reward count.
     */
    public static final int LOGIN_FAVORIT_MAX_COUNT = 50;
    public static final int NO_LOGIN_FAVORIT_MAX_COUNT = 20;

    public FavoriteView(Context context) {
        super(context);
        initView();
    }

    public FavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setButtonDrawable(2131231998);
        setOnClickListener(this);
    }

    private void requestLike(){
        FavoriteManager.getInstance().addFavorite(mData);
    }

    private void requestUnlike(){
        FavoriteManager.getInstance().removeFavorite(mData.getId());
    }


    public int getCount() {
        return mCount;
    }

    @Override
    public void onClick(View v) {
        if(mImageId == null || mData == null){
            return;
        }
        // CompoundButton has already toggled the visible check before this listener runs, so
        // isPressed tracks the same toggle.
        isPressed = !isPressed;
        if(isPressed){// 收藏
            FavoriteManager.getInstance().addFavorite(mData);
        } else {// 取消收藏
            if(mNeedShowCancelDialog && !PrefsUtils.getBoolean("key_is_not_show_cancel_favorite_again", false)) {
                // The check was already flipped to unchecked by the click, so reverting the flag
                // and calling setCheckedState puts it back to checked while the dialog decides.
                isPressed = !isPressed;
                setCheckedState();
                if(getContext() != null && getContext() instanceof BaseActivity) {
                    ((BaseActivity)getContext()).showDialog("UseScoreDialog", "", 303, mData);
                }
            } else {
                // Both branches remove the item from FavoriteManager by its id.
                if(User.getInstance().isLogin()){
                    requestUnlike();
                } else {
                    FavoriteManager.getInstance().removeFavorite(mData.getId());
                }
            }
        }
    }

    public void setCheckedState(){
        setChecked(isPressed);
    }

    private void startChangedState(boolean isChecked) {
        setChecked(isChecked);
        // Resets the data's change type to 0 once the visual state has been applied.
        mData.favoriteChangedType = 0;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setImageId(String imageId) {
        mImageId = imageId;
    }

    public void setIsNeedToBePostEvent(boolean isNeedToBePostEvent) {
        mIsNeedToPostEvent = isNeedToBePostEvent;
    }

    public void setIsNeedToShowCancelDialog(boolean need) {
        mNeedShowCancelDialog = need;
    }

    public void setParams(boolean isChecked, ApiCategoryData data, int count, int eventType) {
        if(data == null){
            return;
        }
        mData = data;
        isPressed = isChecked;
        setImageId(mData.getId());
        // Event type 100 adds one to the current mCount and checks the box, and 101 subtracts one
        // and unchecks it; both ignore the count argument. Any other type takes the state from
        // isChecked.
        if(eventType == 100) {
            mCount ++;
            startChangedState(true);
        } else if(eventType == 101) {
            mCount--;
            startChangedState(false);
        } else {
            setCheckedState();
            if (isChecked) {
                // A checked item shows one more than the count passed in; for example,
                // setParams(true, d, 7, 0) gives mCount 8, and unchecked it stays 7.
                mCount = count + 1;
            } else {
                mCount = count;
            }
        }
    }

}
