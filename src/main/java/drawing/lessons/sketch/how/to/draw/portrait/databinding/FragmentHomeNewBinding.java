/*
 * Binds the fragment_home_new layout. Its CoordinatorLayout root holds an app bar, collapsing
 * toolbar, toolbar, banner, tab layout, view pager, title text and an included load-state section.
 * inflate builds the layout and passes its root to bind; bind looks up each child by ID in order
 * and throws with the first one missing. The included section is not kept as a plain View: bind
 * wraps it in its own ViewLoadStateHandleBinding, so callers reach its inner views through
 * loadContainer.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.minovex.learn.to.draw.home.widget.HomeBannerView;
import com.minovex.learn.to.draw.home.widget.ViewPagerFixed;
import com.minovex.learn.to.draw.widget.FixSlidingTabLayout;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final HomeBannerView homeBannerView;

  @NonNull
  public final ViewPagerFixed homeViewPager;

  /**
   * Holds a nested binding rather than a View; the view found under R.id.loadContainer is that
   * binding's root.
   */
  @NonNull
  public final ViewLoadStateHandleBinding loadContainer;

  /**
   * Same CoordinatorLayout as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView pagerTitle;

  @NonNull
  public final FixSlidingTabLayout slidingTabLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull HomeBannerView homeBannerView,
      @NonNull ViewPagerFixed homeViewPager, @NonNull ViewLoadStateHandleBinding loadContainer,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView pagerTitle,
      @NonNull FixSlidingTabLayout slidingTabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.homeBannerView = homeBannerView;
    this.homeViewPager = homeViewPager;
    this.loadContainer = loadContainer;
    this.mainContent = mainContent;
    this.pagerTitle = pagerTitle;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the view
   * by hand. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break reports the view that failed. For example,
    // if appbar is found but collapsing_toolbar is not, the message names collapsing_toolbar and
    // nothing after it is searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.home_banner_view;
      HomeBannerView homeBannerView = ViewBindings.findChildViewById(rootView, R.id.home_banner_view);
      if (homeBannerView == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPagerFixed homeViewPager = ViewBindings.findChildViewById(rootView, R.id.home_view_pager);
      if (homeViewPager == null) {
        break missingId;
      }

      // This view is null-checked like the others, then handed to ViewLoadStateHandleBinding.bind,
      // which resolves that section's own children beneath it.
      id = R.id.loadContainer;
      View loadContainer = ViewBindings.findChildViewById(rootView, R.id.loadContainer);
      if (loadContainer == null) {
        break missingId;
      }
      ViewLoadStateHandleBinding binding_loadContainer = ViewLoadStateHandleBinding.bind(loadContainer);

      // Cast without touching id. A root that is not a CoordinatorLayout fails here with
      // ClassCastException after the first five lookups succeed, not with the missing-view
      // message.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.pager_title;
      TextView pagerTitle = ViewBindings.findChildViewById(rootView, R.id.pager_title);
      if (pagerTitle == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      FixSlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, R.id.sliding_tab_layout);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and mainContent receive the same object, and loadContainer receives the nested
      // binding, not the raw View found earlier.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          homeBannerView, homeViewPager, binding_loadContainer, mainContent, pagerTitle,
          slidingTabLayout, toolbar);
    }
    // Reached only by a break. The resource name of the last ID tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
