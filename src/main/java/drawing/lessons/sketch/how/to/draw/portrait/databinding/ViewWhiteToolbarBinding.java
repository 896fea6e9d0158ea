/*
 * Binds the view_white_toolbar layout, whose root is itself a Toolbar. The binding exposes that
 * same view twice, through getRoot and the toolbar field.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ViewWhiteToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same object as rootView, because bind passes one cast view as both arguments.
   */
  @NonNull
  public final Toolbar toolbar;

  private ViewWhiteToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the Toolbar root and not the parent, which the casts in bind
    // depend on.
    View root = inflater.inflate(R.layout.view_white_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhiteToolbarBinding bind(@NonNull View rootView) {
    // The casts below accept null, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root is the toolbar. This cast throws a ClassCastException if
    // the root is not an androidx Toolbar.
    Toolbar toolbar = (Toolbar) rootView;

    return new ViewWhiteToolbarBinding((Toolbar) rootView, toolbar);
  }
}
