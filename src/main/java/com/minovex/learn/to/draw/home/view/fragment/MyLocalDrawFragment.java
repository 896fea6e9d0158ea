/*
 * Shows the user's saved drawings as a grid grouped under sticky date headers, with a select mode
 * for deleting or sharing them. initNewData gathers in-progress works from OnScreenWorkManager,
 * turning each record into one MyWork per saved step, and adds stored works from SavedWorkManager
 * when media permission is not needed. It sorts them newest first, groups them into Section
 * objects by formatted day and hands those to SampleAdapter. The options menu toggles the
 * adapter's edit state, which slides a bottom bar with share and delete in or out. EventBus
 * registration in onCreate and onDestroy brings in saved-bitmap updates in place and full reloads.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import permissions.RxPermissions;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.github.clans.fab.FloatingActionButton;
import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseFragment;
import com.minovex.learn.to.draw.bean.MyWork;
import com.minovex.learn.to.draw.bean.Section;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.DrawBitmapSavedEvent;
import com.minovex.learn.to.draw.event.draw.ImageEditSaveEvent;
import com.minovex.learn.to.draw.event.draw.MyDrawFragmentOnBackPressEvent;
import com.minovex.learn.to.draw.home.adapter.SampleAdapter;

import app.drawing.storage.ImageSavedWork;
import app.drawing.storage.SavedDrawScreenWork;
import app.drawing.storage.SavedWork;

import app.storage.OnScreenWorkManager;
import app.storage.SavedWorkManager;

import app.util.FacebookShareHelper;
import app.util.MiscUtils;
import app.util.OrientationUtils;
import app.util.StoragePermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import toast.ToastUtils;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.afollestad.materialdialogs.MaterialDialog;

import coloring.ColoringFiles;

import com.jakewharton.rxbinding.view.RxView;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;

public class MyLocalDrawFragment extends BaseFragment implements View.OnClickListener {

  private static final int REQUEST_PERMISSION_CODE_CAMERA = 202;
  public static final int SPAN_COUNT = 3;
  private static final int REQUEST_PERMISSION_CODE_STORAGE = 201;

  private RxPermissions mRxPermissions;
  private LinearLayout mBottomContainer;

  private ImageView mShare;
  private ImageView mDelete;


  private View mRootView;

  /**
   * Rebuilt by initNewData and handed to the adapter, and scanned by drawBitampSaved to update
   * single works in place.
   */
  private ArrayList<Section> mData = new ArrayList<>();
  private RecyclerView recyclerView;
  private SampleAdapter sampleAdapter;
  private StickyHeaderGridLayoutManager mLayoutManager;
  /**
   * Cell width in pixels set in initView; the cell height is derived from it as 1.3 times this
   * value.
   */
  private int itemWidth;

  private FloatingActionButton mTakePhoto;
  private View mEmptyTv;
  private View mDefaultTake;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_my_local_take, container, false);
    mRootView = rootView;
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    initNewData();
  }

  /**
   * Slides the bar down by its own height over 200 ms and sets it GONE only when the animation
   * ends. Before the first layout pass the height is 0, so the call from initView simply hides the
   * bar.
   */
  private void dismissBottomContainer(View bottomContainer) {
    ObjectAnimator translationY2 = ObjectAnimator
        .ofFloat(bottomContainer, "translationY", 0, bottomContainer.getHeight());
    translationY2.setDuration(200);
    translationY2.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        bottomContainer.setVisibility(View.GONE);
      }
    });
    translationY2.start();
  }

  /**
   * Overwrites the time of the Calendar passed in. Spanish and Portuguese get a day-first pattern,
   * other languages a month-first one. Because only day, month and year are formatted, any two
   * timestamps on the same calendar day give equal strings, and grouping in initNewData relies on
   * that.
   */
  public static String getFriendlyDateString(Calendar c, long longTime) {
    c.setTimeInMillis(longTime);
    SimpleDateFormat sdf;
    String language = Locale.getDefault().getLanguage();
    if (language.equals("es") || language.equals("pt")) {
      sdf = new SimpleDateFormat("dd 'de' MMM 'de' yyyy", Locale.getDefault());
    } else {
      sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    }

    return sdf.format(c.getTime());
  }

  /**
   * Clears mData first, so each call rebuilds every section from the two stores rather than
   * appending to them.
   */
  private void initNewData() {
    mData.clear();
    List<SavedWork> allSavedWorks = new ArrayList<>();
    List<SavedDrawScreenWork> works = OnScreenWorkManager.getInstance().getWorks();
    if (!CollectionUtils.isEmpty(works)) {
      for (SavedDrawScreenWork work : works) {
        if (work == null) {
          continue;
        }
        // A merged figure adds one extra ImageSavedWork pointing at the figure, on top of any
        // per-step entries below.
        if (ColoringFiles.instance.isMergedFigure(work.getFigure())) {
          ImageSavedWork savedWork = new ImageSavedWork();
          savedWork.setImageId(work.getImageId());
          savedWork.setDate(work.getDate());
          savedWork.setPath(work.getFigure());
          allSavedWorks.add(savedWork);
        }
        // The three comma lists are parallel: index i of each describes the same saved step.
        String[] bitmapPath = MiscUtils.splitComma(work.getBitmapPaths());
        String[] stepStrs = MiscUtils.splitComma(work.getHistorySteps());
        String[] colorStrs = MiscUtils.splitComma(work.getColorPaths());
        // Example: bitmap paths "a,b" with steps "3" give lengths 2 and 1, so the record yields no
        // steps. It is also deleted from the store unless it is a merged figure.
        if (bitmapPath == null || stepStrs == null || colorStrs == null || bitmapPath.length <= 0
            || bitmapPath.length != stepStrs.length || bitmapPath.length != colorStrs.length) {

          // Records with neither a merged figure nor consistent step data are removed
          if (!ColoringFiles.instance.isMergedFigure(work.getFigure())) {
            OnScreenWorkManager.getInstance().deleteByImageId(work.getImageId());
          }
          continue;
        }
        int length = bitmapPath.length;
        // Walks backwards so a record's latest step comes first. Collections.sort is stable, so
        // this order survives among works with equal dates.
        for (int i = length - 1; i >= 0; i--) {
          MyWork savedWork = new MyWork();
          savedWork.setImageId(work.getImageId());
          savedWork.setDate(work.getDate());
          savedWork.setPath(bitmapPath[i]);
          savedWork.setColorPath(colorStrs[i]);
          // A step value that is not an integer throws NumberFormatException here and aborts the
          // whole reload.
          savedWork.setStep(Integer.parseInt(stepStrs[i]));
          allSavedWorks.add(savedWork);
        }
      }
    }
    // Stored works are added only when no media permission is needed; otherwise only in-progress
    // works are listed.
    if (!StoragePermissions.needsMediaPermission(getActivity())) {
      List<SavedWork> savedWorks = SavedWorkManager.getInstance().loadAll();
      allSavedWorks.addAll(savedWorks);
    }
    // Nothing to show: only the empty text stays visible, and the method returns before the
    // adapter or menu is touched.
    if (CollectionUtils.isEmpty(allSavedWorks)) {
      mDefaultTake.setVisibility(View.GONE);
      mEmptyTv.setVisibility(View.VISIBLE);
      mTakePhoto.setVisibility(View.GONE);
      return;
    }
    mDefaultTake.setVisibility(View.GONE);
    mTakePhoto.setVisibility(View.GONE);
    mEmptyTv.setVisibility(View.GONE);
    // Dates are millisecond strings compared newest first. "Past few months" maps to
    // Long.MIN_VALUE so it sorts last, and a null work or empty date compares equal to anything.
    // Example: "200" and "100" give Long.compare(100, 200) = -1 for (t1="200", t2="100"), so "200"
    // comes first.
    Collections.sort(allSavedWorks, new Comparator<SavedWork>() {
      @Override
      public int compare(SavedWork t1, SavedWork t2) {
        if (t1 == null || t2 == null || StringUtils.isEmpty(t1.getDate()) || StringUtils
            .isEmpty(t2.getDate())) {
          return 0;
        }
        long d1 = t1.getDate().equalsIgnoreCase("Past few months") ? Long.MIN_VALUE
            : Long.parseLong(t1.getDate());
        long d2 = t2.getDate().equalsIgnoreCase("Past few months") ? Long.MIN_VALUE
            : Long.parseLong(t2.getDate());
        return Long.compare(d2, d1);
      }
    });
    // Today's formatted date, used to swap a matching section title for the localized "today"
    // string.
    String todayStr = getFriendlyDateString(Calendar.getInstance(), System.currentTimeMillis());
    // The newest work's date seeds the title of the first section.
    String date = allSavedWorks.get(0).getDate();
    String section = null;
    if (date.equalsIgnoreCase("Past few months")) {
      section = date;
    } else {
      section = getFriendlyDateString(Calendar.getInstance(), Long.valueOf(date));
      if (section.equals(todayStr)) {
        section = getString(R.string.today);
      }
    }
    // Single pass over the sorted list. Works whose day title matches the open section join temp;
    // a new title pushes temp into mData and opens a fresh section. Example: today, today,
    // yesterday gives a "today" section of two and a second section of one.
    Section temp = new Section();
    String tempSectionTitle = section;
    for (SavedWork sw : allSavedWorks) {
      String orgDate = sw.getDate();
      // Undated works sort last and are put into whatever section is open at that point, so they
      // share the last dated section unless every work is undated.
      if (orgDate.equalsIgnoreCase("Past few months")) {
        temp.date = section;
        temp.savedWorks.add(sw);
      } else {
        tempSectionTitle = getFriendlyDateString(Calendar.getInstance(), Long.valueOf(orgDate));
        if (tempSectionTitle.equals(todayStr)) {
          tempSectionTitle = getString(R.string.today);
        }

        if (!tempSectionTitle.equals(section)) {
          mData.add(temp);
          section = tempSectionTitle;

          temp = new Section();
          temp.date = tempSectionTitle;
          temp.savedWorks.add(sw);
        } else {
          temp.date = section;
          temp.savedWorks.add(sw);
        }
      }
    }
    // The last open section is never pushed inside the loop, so it is added here if it holds any
    // work.
    if (!CollectionUtils.isEmpty(temp.savedWorks)) {
      mData.add(temp);
    }

    if (CollectionUtils.isEmpty(mData)) {
      mDefaultTake.setVisibility(View.GONE);
      mEmptyTv.setVisibility(View.VISIBLE);
      mTakePhoto.setVisibility(View.GONE);
    }
    // Re-runs onCreateOptionsMenu so the edit item's visibility follows the new section count.
    getActivity().invalidateOptionsMenu();
    sampleAdapter.setSections(mData);
  }


  private void initView(View view) {
    recyclerView = ViewUtils.findView(view, R.id.rv);
    mEmptyTv = ViewUtils.findView(view, R.id.empty_tv);

    sampleAdapter = new SampleAdapter();
    // Landscape uses 4 columns and a 30 dp margin, portrait SPAN_COUNT columns and 10 dp. Example:
    // a 1080 px portrait screen with dpToPx returning 30 gives (1080 - 30) / 3 = 350 px wide and
    // 455 px tall cells.
    if (OrientationUtils.isLandscape(getContext())) {
      mLayoutManager = new StickyHeaderGridLayoutManager(4);
      itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 30))
          / 4;
    } else {
      mLayoutManager = new StickyHeaderGridLayoutManager(SPAN_COUNT);
      itemWidth =
          (ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 10))
              / SPAN_COUNT;
    }
    recyclerView.setLayoutManager(mLayoutManager);

    mBottomContainer = ViewUtils.findView(view, R.id.bottom_confirm_container);
    mShare = ViewUtils.findView(view, R.id.share);
    mDelete = ViewUtils.findView(view, R.id.delete);
    mTakePhoto = ViewUtils.findView(view, R.id.main_draw_fab);
    mDefaultTake = ViewUtils.findView(view, R.id.default_take_iv);
    mRxPermissions = new RxPermissions(getActivity());

    mDefaultTake.setOnClickListener(this);
    mDelete.setOnClickListener(this);
    mTakePhoto.setOnClickListener(this);

    // Starts the bar hidden; showBottomContainer brings it back only in edit mode.
    dismissBottomContainer(mBottomContainer);
    // Every share click asks for storage permission first, and sharing runs only once it is
    // granted; a denied request just does nothing.
    RxView.clicks(mShare).compose(mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        .subscribe(granted -> {
              if (granted) {
                saveAndShareImg();
              }
            }
        );
    sampleAdapter.setItemSize(itemWidth, (int) (itemWidth * 1.3));
    recyclerView.setAdapter(sampleAdapter);
  }

  /**
   * Passes an empty argument bundle; the fragment reads no arguments.
   */
  public static MyLocalDrawFragment newInstance() {

    Bundle args = new Bundle();

    MyLocalDrawFragment fragment = new MyLocalDrawFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Shares the URIs of the works selected in the adapter, with an empty caption, or shows a toast
   * when nothing is selected.
   */
  private void saveAndShareImg() {
    ArrayList<Uri> images = this.sampleAdapter.getSelectImgPathsUri();
    if (CollectionUtils.isEmpty(images)) {
      ToastUtils.makeText(App.getContext(), R.string.select_no_work, Toast.LENGTH_LONG).show();
      return;
    }
    FacebookShareHelper.shareMultipleImages(App.getContext(), images, "");

  }

  /**
   * Visibility is set before animating, so the bar is seen moving up from its own height to its
   * resting place.
   */
  private void showBottomContainer(View bottomContainer) {
    ObjectAnimator translationY2 = ObjectAnimator
        .ofFloat(bottomContainer, "translationY", bottomContainer.getHeight(), 0);
    translationY2.setDuration(200);
    bottomContainer.setVisibility(View.VISIBLE);
    translationY2.start();
  }

  /**
   * Deletion needs at least one selected work; with none, the same toast as sharing is shown and
   * no dialog opens.
   */
  private void showConfirmDialog() {
    if (CollectionUtils.isEmpty(this.sampleAdapter.getSelectImgPaths())) {
      ToastUtils.makeText(App.getContext(), R.string.select_no_work, Toast.LENGTH_LONG).show();
      return;
    }
    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
    builder.title(R.string.delete_hint)
        .positiveText(R.string.ok)
        .negativeText(R.string.cancel)
        .content(R.string.delete_warnning)
        .negativeColor(Color.parseColor("#FFAEA6A7"))
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            super.onPositive(dialog);
            AnalyticsTracker.logEvent("mywork_deletedialog_confirm", new Bundle());
            // The adapter removes the selected works itself; the posted ImageEditSaveEvent then
            // announces that saved works changed.
            MyLocalDrawFragment.this.sampleAdapter.deleteSelectImg();
            EventProvider.getInstance().post(new ImageEditSaveEvent());
            if (MyLocalDrawFragment.this.sampleAdapter.getSectionCount() > 0) {
              mDefaultTake.setVisibility(View.GONE);
              mTakePhoto.setVisibility(View.GONE);
            } else {
              mDefaultTake.setVisibility(View.GONE);
              mTakePhoto.setVisibility(View.GONE);
            }
            // Leaves select mode: clears the selection, hides the bar and refreshes the menu.
            resetState();

          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            super.onNegative(dialog);
            AnalyticsTracker.logEvent("mywork_deletedialog_cancel");
            resetState();
            getActivity().invalidateOptionsMenu();
          }
        });
    builder.build().show();
  }

  /**
   * Delivered on the main thread because it notifies the adapter. It returns early when there is
   * no path, the fragment is not active or no sections are loaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void drawBitampSaved(DrawBitmapSavedEvent event) {
    if (event == null || StringUtils.isEmpty(event.getPath()) || !MiscUtils
        .isFragmentActive(this) || sampleAdapter == null || CollectionUtils.isEmpty(mData)) {
      return;
    }
    for (Section section : mData) {
      if (CollectionUtils.isEmpty(section.savedWorks)) {
        continue;
      }
      // Only the first work whose path equals the event path is updated before returning. A MyWork
      // takes the event's step and color path, and an ImageSavedWork only triggers a redraw.
      for (SavedWork allSaved : section.savedWorks) {
        if (allSaved instanceof ImageSavedWork && allSaved.getPath().equals(event.getPath())) {
          allSaved.setPath(event.getPath());
          sampleAdapter.notifyDataSetChanged();
          return;
        }
        if (allSaved instanceof MyWork && event.getPath().equals(allSaved.getPath())) {
          ((MyWork) allSaved).setStep(event.getStep());
          ((MyWork) allSaved).setColorPath(event.getColorPath());
          sampleAdapter.notifyDataSetChanged();
          return;
        }
      }
    }
  }


  public boolean isEditState() {
    return sampleAdapter != null && sampleAdapter.ismEditStat();
  }

  /**
   * Back press first leaves select mode, and only when not selecting does it finish the activity.
   */
  @Subscribe
  public void onBackPressEvent(MyDrawFragmentOnBackPressEvent event) {

    if (isEditState()) {
      resetState();
    } else {
      finishActivity();
    }
  }

  @Override
  public void onClick(View v) {
    // Only the delete button is handled here; the share button is driven by the RxView
    // subscription in initView.
    if (v.getId() == R.id.delete) {
      showConfirmDialog();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
    setHasOptionsMenu(true);
    // EventBus throws when an object registers twice, so registration is guarded. It lasts until
    // onDestroy, which can outlive the view, and that is why drawBitampSaved checks
    // isFragmentActive.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    AnalyticsTracker.logEvent("mywok_show");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_my_sample_works, menu);
    // The edit item, assumed to be the menu's first item, is shown only when there is at least one
    // section, so an empty list cannot enter select mode.
    menu.getItem(0).setVisible(sampleAdapter.getSectionCount() != 0);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the registration from onCreate so the bus stops delivering events to this fragment.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_edit) {
      if (this.sampleAdapter != null) {
        // Flips the adapter's edit state. The title then offers cancel while selecting and select
        // otherwise.
        this.sampleAdapter.showEdit(!this.sampleAdapter.ismEditStat());
        item.setTitle(this.sampleAdapter.ismEditStat() ? R.string.cancel : R.string.select_label);
        if (this.sampleAdapter.ismEditStat()) {
          AnalyticsTracker.logEvent(" mywork_edit_confirm_clk");
          mTakePhoto.setVisibility(View.GONE);
          showBottomContainer(mBottomContainer);
        } else {
          AnalyticsTracker.logEvent(" mywork_edit_cancel_clk");
          mTakePhoto.setVisibility(View.GONE);
          // Leaving select mode hides the bar and clears any selection so it does not carry into
          // the next one.
          dismissBottomContainer(mBottomContainer);
          this.sampleAdapter.resetSelectState();
        }
      }
    }
    // The edit item is handled above, but the result always comes from super.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Used by back press and by both dialog buttons. It does nothing before initView has created the
   * adapter.
   */
  public void resetState() {
    if (this.sampleAdapter != null) {
      if (this.sampleAdapter.getSectionCount() > 0) {
        mTakePhoto.setVisibility(View.GONE);
      }
      this.sampleAdapter.resetSelectState();
      dismissBottomContainer(mBottomContainer);
      getActivity().invalidateOptionsMenu();
    }
  }

  /**
   * Any ImageEditSaveEvent reloads the whole list. With the default thread mode it runs on the
   * posting thread, and initNewData touches views, so posts must come from the main thread.
   */
  @Subscribe
  public void saveImageEvent(ImageEditSaveEvent event) {
    initNewData();
  }


}
