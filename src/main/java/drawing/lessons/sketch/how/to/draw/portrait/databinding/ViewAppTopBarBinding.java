/*
 * Binds the view_app_top_bar layout: a LinearLayout root, also exposed as appTopBar, holding a
 * back ImageButton and a title TextView. The inflate overloads inflate the layout and delegate to
 * bind, which casts the root first and then looks up img_back and title by id, in that order. If
 * either child is absent, bind throws a NullPointerException naming the missing id instead of
 * returning a partly filled holder.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewAppTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout appTopBar;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final TextView title;

  private ViewAppTopBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appTopBar,
      @NonNull ImageButton imgBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.appTopBar = appTopBar;
    this.imgBack = imgBack;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppTopBarBinding bind(@NonNull View rootView) {
    // The cast happens before the lookups, so a root of the wrong type fails with
    // ClassCastException before any missing child is reported.
    LinearLayout appTopBar = (LinearLayout) rootView;

    int id;
    // Breaking out leaves id on the failed lookup. For example, it names img_back when the back
    // button is missing, even if title exists.
    missingId: {
      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewAppTopBarBinding((LinearLayout) rootView, appTopBar, imgBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
