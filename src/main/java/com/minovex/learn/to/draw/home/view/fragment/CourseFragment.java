/*
 * Shows a paged vertical list of courses and turns courses that have not started yet into
 * countdown cards. Pages arrive from CourseListPresenter in showCourseList, which appends them,
 * picks out upcoming reminder courses, saves their real names and shows placeholder text in their
 * place. A one-second Timer then rewrites each reminder course's name with the time left, computed
 * from the server time plus the ticks counted since. It puts the saved name back once fewer than
 * two seconds remain. mRemindCourseList is also the lock that the timer thread, showCourseList and
 * onDestroy share.
 */
package com.minovex.learn.to.draw.home.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseLoadDataFragment;
import com.minovex.learn.to.draw.bean.Course;
import com.minovex.learn.to.draw.home.MainActivity;
import com.minovex.learn.to.draw.home.adapter.CourseAdapter;
import com.minovex.learn.to.draw.home.view.CourseDetailListActivity;

import contract.CourseListView;

import app.util.AbTestFlags;

import app.util2.CollectionUtils;
import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.TimeUtils;
import app.util2.ViewUtils;

import presenter.CourseListPresenter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CourseFragment extends BaseLoadDataFragment implements CourseListView, CourseAdapter.CourseClickListener {

    public static final String IS_SHOW_BACK_ICON = "is_show_back_icon";
    /**
     * All loaded courses in page order, shared with the adapter; it is only appended to, so its
     * size is the offset for the next page request.
     */
    private ArrayList<Course> mDateList = new ArrayList<>();
    /**
     * Courses still shown as countdown cards; also the lock for mUTCTime, elapsedSeconds and the
     * timer.
     */
    private ArrayList<Course> mRemindCourseList = new ArrayList<>();
    /**
     * Real names of the reminder courses, matched by index to mRemindCourseList; a tick copies
     * entry i back into course i.
     */
    private ArrayList<String> mRemindCourseNames = new ArrayList<>();
    private CourseAdapter mAdapter;
    private CourseListPresenter mPresenter;
    private boolean mIsShowBackIcon;
    private RecyclerView recyclerView;
    private View mIcBack;
    private int mTotalImageCount;
    private Timer mTimer;
    /**
     * Server time of the last page; each one-second tick subtracts one from the countdown, so
     * start_time and this value are treated as seconds.
     */
    private long mUTCTime;
    /**
     * Ticks counted since mUTCTime was set; reset to zero with each page so the countdown restarts
     * from the new server time.
     */
    private long elapsedSeconds = 0;
    private Course mRewardCourse;

    /**
     * Starts a timer only when none is running, so repeated pages do not stack timers; the tick
     * nulls mTimer after cancelling itself, which lets a later page start a new one.
     */
    private void initTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            setTimerTask();
        }
    }

    private void jumpToCourseDetailListActivity(Course course) {
        // A missing teacher is passed as an empty name and avatar rather than null.
        CourseDetailListActivity.openCourseListActivity(getContext(), course.name, course.id, course.color, course.teacher == null ? "" : course.teacher.name, course.teacher == null ? "" : course.teacher.avatar, course.star, course.star_count);
    }

    public static CourseFragment newInstance(final boolean isShowBackIcon) {
        Bundle args = new Bundle();
        args.putBoolean(IS_SHOW_BACK_ICON, isShowBackIcon);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ticks every second after a one-second delay, on the Timer's own thread.
     */
    private void setTimerTask() {
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // While detached, or with nothing to count down, the tick is skipped without being
                // counted.
                if (getActivity() != null && isAdded() && mDateList.size() > 0 && mRemindCourseList.size() != 0) {
                    synchronized (mRemindCourseList) {
                        elapsedSeconds += 1;
                        boolean needUpdate = false;
                        for (int i = 0; i < mRemindCourseList.size(); i++) {
                            // Example: start_time 1000 and mUTCTime 900 give 1000 - 900 - 3 = 97
                            // on the third tick, which TimeUtils.formatDuration then renders.
                            long remindTime = mRemindCourseList.get(i).start_time - mUTCTime - elapsedSeconds;
                            // Under two seconds left, the card gets its saved name back and stops
                            // being a reminder card; it stays in the list, so later ticks repeat
                            // this step.
                            if (remindTime < 2) {
                                if (i < mRemindCourseNames.size()) {
                                    mRemindCourseList.get(i).name = mRemindCourseNames.get(i);
                                }
                                mRemindCourseList.get(i).isReminderCard = false;
                            } else {
                                mRemindCourseList.get(i).name = TimeUtils.formatDuration(remindTime);
                                needUpdate = true;
                            }
                        }
                        // Once every reminder has run out, the timer cancels itself.
                        if (!needUpdate) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                    }
                    if (getActivity() != null) {
                        // Adapter updates must run on the main thread, so the refresh is posted
                        // there.
                        getActivity().runOnUiThread(() -> refreshAdapter());
                    }
                }
            }

            private void refreshAdapter() {
                mAdapter.notifyDataSetChanged();
            }
        }, 1000, 1000);
    }

    @Override
    public void clickCourse(Course course) {
        jumpToCourseDetailListActivity(course);
    }

    @Override
    public AppCompatActivity getActivityContext() {
        return mActivity;
    }

    @Override
    protected boolean hasMore() {
        // Before any page arrives the total is zero, so this is false.
        return mDateList.size() < mTotalImageCount;
    }

    @Override
    protected View initBaseView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.course_fragment, container, false);
    }

    @Override
    protected void initView(final View rootView, final Bundle savedInstanceState) {
        recyclerView = ViewUtils.findView(rootView, R.id.rv_course);
        mIcBack = ViewUtils.findView(rootView, R.id.icBack);
        mAdapter = new CourseAdapter(R.layout.item_course_list, mDateList, this, AbTestFlags.isAlwaysOn());
        // Each item is sized to the screen width minus 80dp.
        mAdapter.setItemSize(ScreenUtils.getScreenWidth(getContext()) - DimenUtils.dpToPx(getContext(), 80));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mIcBack.setVisibility(mIsShowBackIcon ? View.VISIBLE : View.GONE);
        if (mIsShowBackIcon) {
            MainActivity.mShouldShowInterAd = true;
        }
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        setRecyclerView(recyclerView);
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }

    @Override
    public boolean isLoadFirst() {
        return false;
    }

    @Override
    public void loadCourseListFailed() {
        // The flag is true only while no course has been loaded.
        handleRequestComplete(CollectionUtils.isEmpty(mDateList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsShowBackIcon = getArguments().getBoolean(IS_SHOW_BACK_ICON);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        // Cancels under the lock the tick holds, so it cannot interleave with a countdown update
        // in progress.
        synchronized (mRemindCourseList) {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    }

    @Override
    protected void onRequestFirstPageData() {
        if (mPresenter == null) {
            mPresenter = new CourseListPresenter(this);
        }
        mPresenter.loadCourseList(0);
    }

    @Override
    protected void onRequestNextPageData() {
        super.onRequestNextPageData();
        if (mPresenter != null && mDateList.size() != 0) {
            // The loaded count is the offset; with nothing loaded, no next page is requested.
            mPresenter.loadCourseList(mDateList.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRewardCourse == null) {
            return;
        }
        // Opens the course once, then clears it so later resumes do not open it again.
        jumpToCourseDetailListActivity(mRewardCourse);
        mRewardCourse = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showCourseList(ArrayList<Course> list, long utcTime, int total) {
        // Results that arrive after the fragment is detached are dropped.
        if (getActivity() != null && isAdded()) {
            mTotalImageCount = total;
            synchronized (mRemindCourseList) {
                // Updated together under the lock so a running tick sees a matching pair.
                mUTCTime = utcTime;
                elapsedSeconds = 0;
            }
            handleRequestComplete(false);
            mDateList.addAll(list);
            if (!CollectionUtils.isEmpty(mDateList)) {
                //初始化计时闹钟
                synchronized (mRemindCourseList) {
                    for (Course course : mDateList) {
                        // Only future reminder cards not already tracked are added, so courses
                        // seen again on a later page are not tracked twice; each name is saved
                        // before the placeholder replaces it.
                        if (course != null && course.isReminderCard && mUTCTime < course.start_time
                                && !mRemindCourseList.contains(course)) {
                            mRemindCourseList.add(course);
                            mRemindCourseNames.add(course.name);
                            course.name = getString(R.string.darwing_paper_reminder_des);
                        }
                    }
                }
                mAdapter.setmUTCTime(mUTCTime);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // A server time of zero does not start the countdown.
                if (utcTime > 0 && mRemindCourseList.size() != 0) {
                    initTimer();
                }
            } else {
                handleRequestComplete(true);
            }

            // The animated loading footer is added once, on the first page that leaves more to
            // load; once everything has loaded the footer is hidden rather than removed.
            if (mAdapter.getFooterLayout() == null) {
                if (hasMore()) {
                    ImageView iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_paper_page_loading_image, null);
                    if (iv.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) iv.getDrawable()).start();
                    }
                    mAdapter.addFooterView(iv);
                }
            } else {
                if (!hasMore()) {
                    mAdapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        }
    }
}
