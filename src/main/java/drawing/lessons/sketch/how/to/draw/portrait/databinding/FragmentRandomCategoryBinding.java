/*
 * Binds the fragment_random_category layout to typed fields for a list, a swipe-refresh layout, a
 * frame container, a loading indicator and a floating action button. bind looks each child up by
 * id in order and throws a NullPointerException naming the first id not found; otherwise it builds
 * the holder. mainContent is not looked up: it is the root view itself, so the root is exposed
 * twice, through getRoot and through mainContent.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentRandomCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView homeRecycleView;

    @NonNull
    public final SwipeRefreshLayout homeSwipeLayout;

    /**
     * After bind, this is the same object as rootView, so a change made through one shows through
     * the other.
     */
    @NonNull
    public final RelativeLayout mainContent;

    @NonNull
    public final FrameLayout refreshContainer;

    @NonNull
    public final AVLoadingIndicatorView refreshIndicator;

    @NonNull
    public final FloatingActionButton refreshView;

    private FragmentRandomCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView homeRecycleView,
            @NonNull SwipeRefreshLayout homeSwipeLayout,
            @NonNull RelativeLayout mainContent,
            @NonNull FrameLayout refreshContainer,
            @NonNull AVLoadingIndicatorView refreshIndicator,
            @NonNull FloatingActionButton refreshView) {
        this.rootView = rootView;
        this.homeRecycleView = homeRecycleView;
        this.homeSwipeLayout = homeSwipeLayout;
        this.mainContent = mainContent;
        this.refreshContainer = refreshContainer;
        this.refreshIndicator = refreshIndicator;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRandomCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRandomCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent supply layout params without
        // adding the root; adding is done only by the explicit step below.
        View root = inflater.inflate(R.layout.fragment_random_category, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true requires a non-null parent, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRandomCategoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.homeRecycleView;
            RecyclerView homeRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (homeRecycleView == null) {
                break missingId;
            }

            id = R.id.homeSwipeLayout;
            SwipeRefreshLayout homeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeSwipeLayout == null) {
                break missingId;
            }

            // No lookup is done here: the root itself becomes mainContent, so this step never
            // takes the missing-id path. If the root is not a RelativeLayout, this cast throws
            // ClassCastException before refreshContainer is checked.
            RelativeLayout mainContent = (RelativeLayout) rootView;

            id = R.id.refreshContainer;
            FrameLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.refreshIndicator;
            AVLoadingIndicatorView refreshIndicator = ViewBindings.findChildViewById(rootView, id);
            if (refreshIndicator == null) {
                break missingId;
            }

            id = R.id.refreshView;
            FloatingActionButton refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // The same object as mainContent, cast a second time for the root field.
            return new FragmentRandomCategoryBinding((RelativeLayout) rootView, homeRecycleView,
                    homeSwipeLayout, mainContent, refreshContainer, refreshIndicator, refreshView);
        }
        // Reached only through a break, so id holds the id that was not found; its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
