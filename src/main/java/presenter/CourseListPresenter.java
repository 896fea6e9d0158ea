/*
 * Requests one page of the course list from the secondary API service and passes the lessons, the
 * utc value and the total to CourseListView. Only the latest request is kept in subscription, so
 * cancelRequest stops that one alone.
 */
package presenter;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.bean.CourseList;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rx.Subscription;
import rxutil.RxSchedulers;
import app.util2.CollectionUtils;
import contract.CourseListView;

public class CourseListPresenter {
    private CourseListView view;
    private Subscription subscription;

    public CourseListPresenter(CourseListView view) {
        this.view = view;
    }

    public void loadCourseList(int page) {
        subscription = PrimaryApiClient.getSecondaryApiService().getCourseList(10, page)
                .compose(RxSchedulers.mainThread())
                .subscribe(new ResponseHandler<CommonResponse<CourseList>>() {
                    @Override
                    public void onSuccess(@NonNull CommonResponse<CourseList> data) {
                        CourseList result = data.getData();
                        // An empty lesson list leads to no view call at all, neither data nor
                        // failure, so the view must not wait for a callback.
                        if(!CollectionUtils.isEmpty(result.getLessonList()))
                       view.showCourseList(result.getLessonList(),result.getUtc(),result.getTotal());
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        view.loadCourseListFailed();
                    }
                });
    }

    public void cancelRequest() {
        RxSchedulers.unsubscribe(subscription);
    }
}
