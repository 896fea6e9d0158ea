/*
 * Shows a grid of items from PurchaseItems and starts a share flow when the item at position 1 is
 * tapped. onCreate reads the ad-icon flag and registers for EventBus; onDestroy unregisters.
 * onViewCreated sets up the grid and adapter before initData fills the list the adapter holds. A
 * Facebook share success event adds 2 to the reward count that FavoriteFragment adds to its
 * favorites cap, and shows a reward dialog.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.PurchaseItem;
import com.minovex.learn.to.draw.event.draw.FacebookShareSuccessEvent;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.me.adapter.IntegralAdapter;

import app.util.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import app.jalverix.ShareDialog;
import app.jalverix.PurchaseItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.PrefsUtils;
import app.util2.ScreenUtils;
import app.util2.ViewUtils;

public class IntegralFragment extends BaseFragment implements IntegralAdapter.ItemClickListener {

    private RecyclerView mRecycleView;
    private IntegralAdapter mAdapter;
    /**
     * Cell size in pixels: a fifth of the screen width in landscape and a third in portrait. For
     * example, a 1080 px portrait screen gives 360.
     */
    private int size;
    /**
     * The adapter holds this list, so initData copies new items into it rather than replacing it.
     */
    private List<PurchaseItem> purchaseItems = new ArrayList<>();
    private ArrayList<PurchaseItem> items = new ArrayList<>();
    private boolean mIsShowAdIcon;
    /**
     * Created on the first invite and reused afterwards.
     */
    ShareDialog mInviteManger;
    public static final String IS_SHOW_AD_ICON = "is_show_ad_icon";
    public static final String IS_SHOW_TRIGGER_AD_IN_MAIN ="is_show_trigger_in_main";

    public static IntegralFragment newInstance(boolean isShowAdIcon, boolean isShowTriggerInMain) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_AD_ICON, isShowAdIcon);
        bundle.putBoolean(IS_SHOW_TRIGGER_AD_IN_MAIN,isShowTriggerInMain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsShowAdIcon = getArguments().getBoolean(IS_SHOW_AD_ICON);
        }
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_integral, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onFacebookShareSuccess(FacebookShareSuccessEvent event) {
        if (event == null) {
            return;
        }
        // Skips the reward if the fragment is detached, since the dialog needs a BaseActivity
        // host.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // For example, a count of 0 becomes 2, which raises FavoriteFragment's logged-out cap from
        // 20 to 22.
        int count = PrefsUtils.getInt("key_user_reward_wishlist_count", 0);
        PrefsUtils.putInt("key_user_reward_wishlist_count", count + 2);
        ((BaseActivity) getActivity()).showDialog("RewardScoreDialog", getString(R.string.wish_list_share_reward_success_title),
                208);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        GridLayoutManager gridLayoutManager;
        if (OrientationUtils.isLandscape(getContext())) {
            size = ScreenUtils.getScreenWidth(getContext()) / 5;
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        } else {
            size = ScreenUtils.getScreenWidth(getContext()) / 3;
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        mRecycleView = ViewUtils.findView(view, R.id.rec_container);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mAdapter = new IntegralAdapter(R.layout.item_score,purchaseItems);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setSize(size);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnPurchaseClick(this);
    }

    private void initData() {
        // PurchaseItems builds the list based on whether the ad icon is shown.
        items = PurchaseItems.getPurchaseItems(mIsShowAdIcon);
        purchaseItems.clear();
        purchaseItems.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickItem(int pos) {
        // Only position 1 acts; taps on other items do nothing here.
        if(pos == 1){
            startInvite();
        }
    }


    private void startInvite() {
        if (mInviteManger == null) {
            mInviteManger = new ShareDialog(getContext());
        }
        // Logged-in users share their profile; everyone else shares an image.
        if (User.getInstance().isLogin()) {
            mInviteManger.shareProfile();
        } else {
            mInviteManger.shareImage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
