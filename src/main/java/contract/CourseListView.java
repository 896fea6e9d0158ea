/*
 * Callbacks for a course list: the courses with a time and a total, or a load failure.
 */
package contract;

import com.minovex.learn.to.draw.bean.Course;

import java.util.ArrayList;

public interface CourseListView extends BaseView {
    void showCourseList(ArrayList<Course> list, long utcTime, int total);

    void loadCourseListFailed();
}
