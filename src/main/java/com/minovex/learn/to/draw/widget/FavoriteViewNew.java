/*
 * A favorite toggle built from two Lottie animations inflated from a layout: the normal one is
 * shown while the item is not favorited, the active one while it is. Callers must set the data and
 * image id through setters before clicks do anything. Adding is capped by a favorites quota. When
 * the cap or a cancel confirmation applies, the pressed flag is reverted and a dialog is shown on
 * the hosting BaseActivity instead. After every click the two animations' visibility is synced to
 * the final flag.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.login.User;

import app.storage.FavoriteManager;
import app.util2.PrefsUtils;
import app.util2.ViewUtils;

public class FavoriteViewNew extends FrameLayout implements View.OnClickListener{

	private String imageId;
	private boolean needShowCancelDialog;
	private ApiCategoryData data;
	private boolean needToPostEvent = true;
	private boolean isPressed;
	private int count;
	private ViewGroup rootView;
	private LottieAnimationView normalAnimation;
	private LottieAnimationView activeAnimation;
	
	public FavoriteViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Runs from the constructor, so an override of getRootViewGroup executes before any subclass
	 * fields are initialised and must depend only on the context.
	 */
	private void initView() {
        rootView = getRootViewGroup();
        normalAnimation = ViewUtils.findView(rootView, 2131361926);
		activeAnimation = ViewUtils.findView(rootView, 2131362229);
        addView(rootView);
        setOnClickListener(this);
		// Both animations start at scale 0.3; setImageScore changes them together so switching
		// between them keeps the same size.
		activeAnimation.setScale(0.3f);
		normalAnimation.setScale(0.3f);

		normalAnimation.setVisibility(VISIBLE);
		activeAnimation.setVisibility(GONE);

	}

	protected ViewGroup getRootViewGroup() {
        // The layout is inflated with attachToRoot false, and initView then adds it exactly once
        // through addView.
        return   (ViewGroup) LayoutInflater.from(getContext()).inflate(2131558904,this, false);
	}
	
	private void requestLike(){
        FavoriteManager.getInstance().addFavorite(data);
    }

    private void requestUnlike(){
        FavoriteManager.getInstance().removeFavorite(data.getId());
    }


	public int getCount() {
		return count;
	}

	@Override
	public void onClick(View v) {
		if(imageId == null || data == null){
			return;
		}
		isPressed = !isPressed;
		if(isPressed){// 收藏
			// The count is read before any change, so the limit is checked against the current
			// number of stored favorites.
			int favoriteCount = FavoriteManager.getInstance().getCount();
			// Users with max-favorite access add without any limit check.
			if (User.getInstance().isGetMaxFavoriteAccess()) {
				FavoriteManager.getInstance().addFavorite(data);
			} else if(User.getInstance().isLogin()) {
				// For example, with a reward count of 10 the limit is 60; with 60 favorites
				// stored, 60 < 60 fails, so the purchase dialog shows and the flag reverts.
				if(favoriteCount < PrefsUtils.getInt("key_user_reward_wishlist_count",0) + FavoriteView.LOGIN_FAVORIT_MAX_COUNT) {
					requestLike();
				} else {
					((BaseActivity) getContext()).showDialog("purchaseFavoriteDialog");
					isPressed = !isPressed;
				}
			} else {
				// Logged-out users get a base cap of 20 plus the same reward count, and a
				// different dialog when they reach it.
				if(favoriteCount < PrefsUtils.getInt("key_user_reward_wishlist_count",0) + FavoriteView.NO_LOGIN_FAVORIT_MAX_COUNT) {
					FavoriteManager.getInstance().addFavorite(data);
				} else {
					((BaseActivity) getContext()).showDialog("UseScoreDialog", "", 304, data);
					isPressed = !isPressed;
				}
			}
		} else {// 取消收藏
			// A required confirmation reverts the flag, so the active animation stays shown while
			// the dialog is open.
			if(needShowCancelDialog && !PrefsUtils.getBoolean("key_is_not_show_cancel_favorite_again", false)) {
				isPressed = !isPressed;
				((BaseActivity)getContext()).showDialog("UseScoreDialog", "", 303, data);
			} else {
				if(User.getInstance().isLogin()){
					requestUnlike();
				} else {
					FavoriteManager.getInstance().removeFavorite(data.getId());
				}
			}
		}
		// Runs after every branch, including the reverted ones, so the visible animation always
		// matches isPressed.
		normalAnimation.setVisibility(isPressed ? GONE : VISIBLE);
		activeAnimation.setVisibility(isPressed ? VISIBLE : GONE);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(ApiCategoryData data) {
		this.data = data;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImageScore(float score) {
		if(activeAnimation != null && normalAnimation != null) {
			activeAnimation.setScale(score);
			normalAnimation.setScale(score);
		}
	}

	public void setIsNeedToBePostEvent(boolean needToBePost) {
		needToPostEvent = needToBePost;
	}

	public void setIsNeedToShowCancelDialog(boolean need) {
		needShowCancelDialog = need;
	}
}
