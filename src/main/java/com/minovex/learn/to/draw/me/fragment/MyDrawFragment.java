/*
 * Shows the user's drawings as a sticky-header grid of sections: a local section, placed at index
 * 0 when it has works, and, for a logged-in user, a section built from the server's gallery
 * response that follows it. onRequestFirstPageData clears dateList and rebuilds it. initLocalData
 * and the response handler both edit dateList and then call updateUi, which hands it to
 * MyDrawAdapter and shows the take-photo placeholder when the list is empty. EventBus events
 * reload everything on login or logout, refresh only the local section after an image save, and
 * record read gallery ids. Tapping the placeholder opens the camera, asking for storage and camera
 * permission first when needed.
 */
package com.minovex.learn.to.draw.me.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.network.PrimaryApiClient;
import app.drawing.storage.SavedWork;
import app.util.StoragePermissions;
import scheduler.RxSchedulers;
import app.storage.SavedWorkManager;
import network.response.ResponseHandler;
import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.LoaclWorkBean;
import com.minovex.learn.to.draw.bean.MyWorkSection;
import com.minovex.learn.to.draw.bean.UploadWorkBean;
import com.minovex.learn.to.draw.bean.UserWorkEvaluatedBean;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.LoginSuccessEvent;
import com.minovex.learn.to.draw.event.draw.LogoutSuccessEvent;
import com.minovex.learn.to.draw.event.draw.ReadHeaderEvent;
import com.minovex.learn.to.draw.login.User;
import com.minovex.learn.to.draw.me.adapter.MyDrawAdapter;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.result.RectCameraActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDrawFragment extends BaseLoadDataFragment implements View.OnClickListener{

    private StickyHeaderGridLayoutManager mLayoutManager;
    private MyDrawAdapter mAdapter;
    /**
     * Sections in display order. The section typed 20 is kept at index 0, and the one typed 22
     * follows it when both exist; initLocalData, the response handler and updateUi all share this
     * list.
     */
    private ArrayList<MyWorkSection> dateList=new ArrayList<>();

    private final static int REQUEST_PERMISSION_CODE = 201;
    private RecyclerView recyclerView;
    /**
     * Pending server call, kept so a reload or onDestroy can unsubscribe it.
     */
    private Subscription subscription;
    public static final int SPAN_COUNT = 3;
    private int itemWidth;
    /**
     * Gallery ids already reported as read, without duplicates; the whole list is handed to the
     * adapter each time a new id arrives.
     */
    private ArrayList<String> hasReadGalleryId=new ArrayList<>();
    private View mDefaultTake;

    /**
     * The call chain's result is stored in subscription so that onRequestFirstPageData and
     * onDestroy can cancel it before it delivers.
     */
    private void getOnlineData() {
        subscription = PrimaryApiClient.getSecondaryApiService()
                .g(User.getInstance().getUid(), 6, 0)
                .f(RxSchedulers.mainThread())
                .P(new ResponseHandler<CommonResponse<UserWorkEvaluatedBean>>() {
                    // Failures are ignored, so dateList keeps only whatever local section
                    // initLocalData built.
                    @Override
                    public void onFailure(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSuccess(@NonNull CommonResponse<UserWorkEvaluatedBean> commonResponse) {
                        UserWorkEvaluatedBean bean = commonResponse.getData();
                        if(bean==null){
                            return;
                        }
                        ArrayList<UploadWorkBean>  galleryList=bean.getGalleryList();
                        if(CollectionUtils.isEmpty(galleryList)){
                            return;
                        }
                        // The new section is appended after the local one, which initLocalData has
                        // already placed at index 0.
                        MyWorkSection data=new MyWorkSection();
                        data.type= 22;
                        data.title="Score Artworks";
                        data.savedWorks.addAll(galleryList);
                        dateList.add(data);
                        updateUi();
                    }
                });
    }

    /**
     * Rebuilds the local section from SavedWorkManager and keeps it at index 0, reusing the
     * existing section object when index 0 already holds one typed 20. Records whose file is gone
     * are deleted from the manager as a side effect, and at most the first six surviving works are
     * shown; with no records at all the section is removed. It runs both on a full reload and
     * alone after an image save, so it must leave the online section in place.
     */
    private void initLocalData() {
        MyWorkSection localData;
        if(!CollectionUtils.isEmpty(dateList)&&dateList.size()>0&&dateList.get(0).type==20){
            localData=dateList.get(0);
        }else{
            localData=new MyWorkSection();
            localData.type= 20;
            localData.title=getString(R.string.drawings_saved_locally);
        }
        List<SavedWork> work = SavedWorkManager.getInstance().loadAll();
        if (!CollectionUtils.isEmpty(work)) {
            ArrayList<LoaclWorkBean> savedWorks = new ArrayList<>();
                for (SavedWork savedWork : work) {
                    // drop records whose file no longer exists
                    if (!SavedWorkManager.getInstance().existsOnDisk(savedWork.getPath())) {
                        SavedWorkManager.getInstance().deleteWork(savedWork);
                    } else {
                        savedWorks.add(new LoaclWorkBean(savedWork.getDate(), savedWork.getPath(),savedWork.isSelect()));
                    }
                }
            // Example: 8 records with one missing file leave 7, trimmed to the first 6. The
            // subList view is copied into a new list before it is used.
            if(savedWorks.size()>6){
                savedWorks = new ArrayList<>(savedWorks.subList(0,6));
            }
            // The old local section is dropped before inserting at 0; otherwise a refresh after a
            // save would show it twice.
            if(dateList.size()>0&&20== dateList.get(0).type){
                dateList.remove(0);
            }
            localData.savedWorks.clear();
            localData.savedWorks.addAll(savedWorks);
            dateList.add(0,localData);
        }else {
            localData.savedWorks.clear();
            // remove works by reference, so a freshly created localData that was never added
            // leaves the list unchanged.
            dateList.remove(localData);
        }
        updateUi();
    }

    public static MyDrawFragment newInstance() {
        Bundle args = new Bundle();
        MyDrawFragment fragment = new MyDrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both branches pass the same list to the adapter and differ only in the placeholder's
     * visibility, which is shown when there are no sections. notifyDataSetChanged then redraws
     * every section.
     */
    private void updateUi() {
        if(CollectionUtils.isEmpty(dateList)) {
            mDefaultTake.setVisibility(View.VISIBLE);
            mAdapter.setSections(dateList);
        }else {
            mDefaultTake.setVisibility(View.GONE);
            mAdapter.setSections(dateList);
        };
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mydrawfragment, container, false);
    }

    @Override
    protected void initView(View view, Bundle saved) {
        recyclerView = ViewUtils.findView(view, R.id.rv);
        mAdapter = new MyDrawAdapter();
        mLayoutManager = new StickyHeaderGridLayoutManager(SPAN_COUNT);
        recyclerView.setLayoutManager(mLayoutManager);
        // Three equal columns from the screen width less a 10 dp margin. For example, if the
        // screen is 1080 px and 10 dp is 30 px, (1080 - 30) / 3 = 350 px per square item.
        itemWidth = (ScreenUtils.getScreenWidth(getContext())
                - DimenUtils.dpToPx(getContext(), 10)) / SPAN_COUNT;
        mDefaultTake = ViewUtils.findView(view, R.id.default_take);
        mDefaultTake.setOnClickListener(this);
        mAdapter.setItemSize(itemWidth,itemWidth);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isLoadFirst() {
        return false;
    }

    @Subscribe
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent) {
        onRequestFirstPageData();
    }

    @Subscribe
    public void logoutSuccess(LogoutSuccessEvent logoutSuccessEvent) {
        onRequestFirstPageData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.take_photo:
            case R.id.default_take:
                // The context is cast to Activity, so this must run while the fragment is attached
                // to an activity.
                if(StoragePermissions.needsStoragePermission((Activity) getContext())){
                    StoragePermissions.requestStorageAndCamera(this, REQUEST_PERMISSION_CODE);
                }else {
                    RectCameraActivity.open(getContext(), true);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The isRegistered guard avoids registering twice. onDestroy mirrors this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling here stops the response handler from touching dateList and the adapter after
        // the fragment is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRequestFirstPageData() {
        // Cancelling first keeps a late response from an earlier load from appending a second
        // online section after dateList is cleared.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        dateList.clear();
        initLocalData();
        // Local works appear at once; the online section is requested only for a logged-in user.
        if(User.getInstance().isLogin()){
            getOnlineData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fewer than two results, including an empty array, closes the host activity.
        if(grantResults.length<2){
            finishActivity();
            return;
        }
        // Both of the first two results must be granted. The request code is checked only after
        // that, so another code with both granted does nothing, while any denial closes the
        // activity.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode==REQUEST_PERMISSION_CODE) {
                RectCameraActivity.open(getContext(), true);
            }
        } else {
            finishActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void readGallery(ReadHeaderEvent readHeaderEvent){
        String id=readHeaderEvent.id;
        if(StringUtils.isEmpty(id)){
            return;
        }
        // Duplicates are skipped, so the adapter is updated only when a newly read id arrives.
        if(hasReadGalleryId.contains(id)){
            return;
        }
        hasReadGalleryId.add(id);
        mAdapter.setHasReadId(hasReadGalleryId);
    }

    @Subscribe
    public void saveImageEvent(ImageEditSaveEvent event) {
        // Only the local section is rebuilt; the online section stays as loaded.
        initLocalData();
    }
}
