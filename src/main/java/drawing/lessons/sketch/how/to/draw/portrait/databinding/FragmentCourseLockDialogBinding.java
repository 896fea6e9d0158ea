/*
 * Binds the fragment_course_lock_dialog layout to typed fields: two RelativeLayout containers, two
 * images, three text views, a Button and a FloatingActionButton. inflate builds the root and calls
 * bind, which searches each child by id in field order. The first missing id stops the search and
 * becomes the message of a NullPointerException, so any returned binding has every child field
 * set. Unlike some sibling bindings, no child here is the root itself, so bgView and fullView are
 * both found by lookup.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class FragmentCourseLockDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView courseLockFigure;

  @NonNull
  public final TextView courseLockTitle;

  @NonNull
  public final RelativeLayout fullView;

  @NonNull
  public final Button watchButton;

  /**
   * This is the imported com.github.clans.fab type. The layout must use that class, or a subclass,
   * under whyBtn, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton whyBtn;

  @NonNull
  public final TextView whyContent;

  @NonNull
  public final TextView whyTitle;

  /**
   * Reached only from bind once every lookup has returned non-null. rootView is the cast root and
   * the other arguments are its found children.
   */
  private FragmentCourseLockDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgView, @NonNull ImageView closeIcon,
      @NonNull ImageView courseLockFigure, @NonNull TextView courseLockTitle,
      @NonNull RelativeLayout fullView, @NonNull Button watchButton,
      @NonNull FloatingActionButton whyBtn, @NonNull TextView whyContent,
      @NonNull TextView whyTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIcon = closeIcon;
    this.courseLockFigure = courseLockFigure;
    this.courseLockTitle = courseLockTitle;
    this.fullView = fullView;
    this.watchButton = watchButton;
    this.whyBtn = whyBtn;
    this.whyContent = whyContent;
    this.whyTitle = whyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the dialog root, not the parent, reaches bind, then
    // attaches separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseLockDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // bgView is searched first, so a layout lacking both bgView and whyTitle reports bgView.
      // Reordering these blocks changes which id a broken layout reports.
      id = R.id.bgView;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.courseLockFigure;
      ImageView courseLockFigure = ViewBindings.findChildViewById(rootView, id);
      if (courseLockFigure == null) {
        break missingId;
      }

      id = R.id.courseLockTitle;
      TextView courseLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseLockTitle == null) {
        break missingId;
      }

      id = R.id.fullView;
      RelativeLayout fullView = ViewBindings.findChildViewById(rootView, id);
      if (fullView == null) {
        break missingId;
      }

      id = R.id.watchButton;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.whyBtn;
      FloatingActionButton whyBtn = ViewBindings.findChildViewById(rootView, id);
      if (whyBtn == null) {
        break missingId;
      }

      id = R.id.whyContent;
      TextView whyContent = ViewBindings.findChildViewById(rootView, id);
      if (whyContent == null) {
        break missingId;
      }

      id = R.id.whyTitle;
      TextView whyTitle = ViewBindings.findChildViewById(rootView, id);
      if (whyTitle == null) {
        break missingId;
      }

      return new FragmentCourseLockDialogBinding((RelativeLayout) rootView, bgView, closeIcon,
          courseLockFigure, courseLockTitle, fullView, watchButton, whyBtn, whyContent, whyTitle);
    }
    // getResourceName expands the stored id into its full resource name, so the message names the
    // missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
