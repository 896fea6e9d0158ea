/*
 * Holds typed, final references to the views of the fragment_guess_game_save layout: a FrameLayout
 * root, a progress bar, a RecyclerView and an ImageView. Callers either use inflate, which builds
 * the layout and hands its root to bind, or call bind on a view they inflated some other way. bind
 * searches for each child by ID in a fixed order. It either returns a filled instance through the
 * private constructor or throws with the first ID it could not find, so no instance holds a
 * missing view.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentGuessGameSaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final ProgressBar progressbarShare;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView startPlay;

  private FragmentGuessGameSaveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContent, @NonNull ProgressBar progressbarShare,
      @NonNull RecyclerView recycleView, @NonNull ImageView startPlay) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.progressbarShare = progressbarShare;
    this.recycleView = recycleView;
    this.startPlay = startPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessGameSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout parameters, and
   * is then added by hand. A null parent works unless attachToParent is true, because addView then
   * needs it.
   */
  @NonNull
  public static FragmentGuessGameSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guess_game_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessGameSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to that view's ID, so a break leaves it naming the view that
    // failed. For example, if progressbar_share is found but recycle_view is not, the error names
    // recycle_view and start_play is never searched.
    missingId: {
      // The root view itself is the main content container.
      FrameLayout mainContent = (FrameLayout) rootView;

      id = R.id.progressbar_share;
      ProgressBar progressbarShare = ViewBindings.findChildViewById(rootView, R.id.progressbar_share);
      if (progressbarShare == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.start_play;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, R.id.start_play);
      if (startPlay == null) {
        break missingId;
      }

      return new FragmentGuessGameSaveBinding((FrameLayout) rootView, mainContent,
          progressbarShare, recycleView, startPlay);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
