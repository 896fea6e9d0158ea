/*
 * Binds the activity_course_detail_list layout, a CoordinatorLayout root holding an app bar,
 * collapsing toolbar, header image, rating bar with a count text, floating action button, title
 * text and fragment container. bind looks up nine ids in a fixed order and returns a binding
 * holding all of them, or throws for the first one absent. inflate inflates the layout and routes
 * its root through bind, and the private constructor only stores the views.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ActivityCourseDetailListBinding implements ViewBinding {
  /**
   * Private root, cast to CoordinatorLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView collapseImg;

  @NonNull
  public final BaseRatingBar courseRatingBar;

  @NonNull
  public final TextView courseRatingPersonCount;

  @NonNull
  public final FloatingActionButton floatActionBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityCourseDetailListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView collapseImg,
      @NonNull BaseRatingBar courseRatingBar, @NonNull TextView courseRatingPersonCount,
      @NonNull FloatingActionButton floatActionBtn, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView fragmentTitle, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseImg = collapseImg;
    this.courseRatingBar = courseRatingBar;
    this.courseRatingPersonCount = courseRatingPersonCount;
    this.floatActionBtn = floatActionBtn;
    this.fragmentContainer = fragmentContainer;
    this.fragmentTitle = fragmentTitle;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false, so the parent only supplies layout params. The addView below
    // attaches instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailListBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the view that was not found.
    int id;
    // A null lookup leaves this block for the throw below; the return inside runs only when all
    // nine views exist.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapse_img;
      ImageView collapseImg = ViewBindings.findChildViewById(rootView, id);
      if (collapseImg == null) {
        break missingId;
      }

      id = R.id.course_rating_bar;
      // findChildViewById searches below rootView and returns null on no match. A view of another
      // class with this id fails with ClassCastException here.
      BaseRatingBar courseRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (courseRatingBar == null) {
        break missingId;
      }

      id = R.id.course_rating_person_count;
      TextView courseRatingPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (courseRatingPersonCount == null) {
        break missingId;
      }

      id = R.id.float_action_btn;
      FloatingActionButton floatActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatActionBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      // Unlike the others, this id comes from a library's R class, so the lookup matches only if
      // the layout's toolbar carries that same id value.
      id = com.ironsource.sdk.mediation.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; another root class throws ClassCastException.
      return new ActivityCourseDetailListBinding((CoordinatorLayout) rootView, appBar, collapseImg,
          courseRatingBar, courseRatingPersonCount, floatActionBtn, fragmentContainer, fragmentTitle,
          toolbar, toolbarLayout);
    }
    // Example: if app_bar through float_action_btn are found but fragment_container is not, id
    // holds R.id.fragment_container and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
