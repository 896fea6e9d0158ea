/*
 * Resolves the fragment_tab_me layout's five child views into final fields under a
 * CoordinatorLayout root. inflate builds the tree without attaching it during inflation and passes
 * the root to bind. bind finds each view by id in a fixed order and throws a NullPointerException
 * naming the first that is absent. Otherwise it hands all five to the private constructor, and
 * getRoot later returns the same root.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;
import com.minovex.learn.to.draw.widget.HeaderCircleView;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentTabMeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final HeaderCircleView headerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private FragmentTabMeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView back,
      @NonNull HeaderCircleView headerView, @NonNull Toolbar toolbar,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.headerView = headerView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the returned tree is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root rather than parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_tab_me, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup so that on a break it names the failed view; if header_view
    // and toolbar are both absent, header_view is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderCircleView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup is typed by this variable, so a view with this id that is not this class throws
      // ClassCastException at the assignment.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root.
      return new FragmentTabMeBinding((CoordinatorLayout) rootView, appBarLayout, back, headerView,
          toolbar, viewPager);
    }
    // getResourceName gives a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
