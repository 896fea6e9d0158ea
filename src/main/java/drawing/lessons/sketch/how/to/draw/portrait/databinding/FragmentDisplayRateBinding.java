/*
 * Holds typed references to the views of the fragment_display_rate layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each of the eight required children by ID and only then calls the private
 * constructor, so every instance has all fields set. bind can also be used alone on a root
 * inflated elsewhere, and a missing child aborts it with a NullPointerException naming the
 * resource.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentDisplayRateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView displayImg;

  @NonNull
  public final BaseRatingBar displayRate;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout squareLayout;

  @NonNull
  public final TextView teacherName;

  private FragmentDisplayRateBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull TextView comment,
      @NonNull ImageView displayImg, @NonNull BaseRatingBar displayRate, @NonNull View line,
      @NonNull ProgressBar progress, @NonNull RelativeLayout squareLayout,
      @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.comment = comment;
    this.displayImg = displayImg;
    this.displayRate = displayRate;
    this.line = line;
    this.progress = progress;
    this.squareLayout = squareLayout;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than the parent; a
    // non-null parent still lends its layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_display_rate, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayRateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at its end; the return
    // inside is reached only after all eight lookups succeed, in the order written.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.display_img;
      ImageView displayImg = ViewBindings.findChildViewById(rootView, id);
      if (displayImg == null) {
        break missingId;
      }

      id = R.id.display_rate;
      // The lookup's result type follows this variable, so a view with this ID that is not a
      // BaseRatingBar throws ClassCastException here instead of being reported missing.
      BaseRatingBar displayRate = ViewBindings.findChildViewById(rootView, id);
      if (displayRate == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.square_layout;
      RelativeLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a NestedScrollView fails with
      // ClassCastException after every child was found.
      return new FragmentDisplayRateBinding((NestedScrollView) rootView, bottomContainer, comment,
          displayImg, displayRate, line, progress, squareLayout, teacherName);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order: if comment and line are both absent, comment is named and line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
