/*
 * Binds the fragment_image_filter_detail layout. Its LinearLayout root holds top and bottom handle
 * containers, a PhotoView, a RecyclerView, a progress bar, and image and text views. inflate
 * builds the layout and passes its root to bind, which looks up sixteen children by ID in a fixed
 * order and throws with the first one absent. When all are found, bind calls the private
 * constructor, so each public field of an instance is non-null. No field aliases the root; getRoot
 * is the only way to reach it.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentImageFilterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomHandleContainer;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout filterHandleContainer;

  @NonNull
  public final ImageView imageHandle;

  /**
   * Typed as PhotoView, so the view under R.id.imageView must be of that class. Another class
   * there fails with ClassCastException at the assignment in bind, not with the missing-view
   * message.
   */
  @NonNull
  public final PhotoView imageView;

  /**
   * Found under R.id.photo_effect, not an ID matching the field name; search layouts for
   * photo_effect to locate this view.
   */
  @NonNull
  public final ImageView jalveRix;

  /**
   * Likewise looked up under R.id.photo_effect_name rather than a name matching the field.
   */
  @NonNull
  public final TextView jalveRixName;

  @NonNull
  public final ImageView photoFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topHandleContainer;

  /**
   * Arguments are positional, and several share a type, such as the ImageViews back, cancel and
   * right. This order must match the call in bind, because a swap of same-typed views still
   * compiles.
   */
  private FragmentImageFilterDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomHandleContainer, @NonNull ImageView cancel,
      @NonNull LinearLayout filterHandleContainer, @NonNull ImageView imageHandle,
      @NonNull PhotoView imageView, @NonNull ImageView jalveRix,
      @NonNull TextView jalveRixName, @NonNull ImageView photoFrame,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycleView, @NonNull ImageView right,
      @NonNull TextView save, @NonNull ImageView shareImg, @NonNull TextView titleTv,
      @NonNull RelativeLayout topHandleContainer) {
    this.rootView = rootView;
    this.back = back;
    this.bottomHandleContainer = bottomHandleContainer;
    this.cancel = cancel;
    this.filterHandleContainer = filterHandleContainer;
    this.imageHandle = imageHandle;
    this.imageView = imageView;
    this.jalveRix = jalveRix;
    this.jalveRixName = jalveRixName;
    this.photoFrame = photoFrame;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.right = right;
    this.save = save;
    this.shareImg = shareImg;
    this.titleTv = titleTv;
    this.topHandleContainer = topHandleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout parameters, then attaches via
   * addView. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentImageFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFilterDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it on the failing ID. For example, if back
    // is found but bottom_handle_container is not, the error names bottom_handle_container and the
    // remaining fourteen views are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_handle_container;
      LinearLayout bottomHandleContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_handle_container);
      if (bottomHandleContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter_handle_container;
      LinearLayout filterHandleContainer = ViewBindings.findChildViewById(rootView, R.id.filter_handle_container);
      if (filterHandleContainer == null) {
        break missingId;
      }

      id = R.id.image_handle;
      ImageView imageHandle = ViewBindings.findChildViewById(rootView, R.id.image_handle);
      if (imageHandle == null) {
        break missingId;
      }

      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // Field name and ID differ here, so a failure reports photo_effect, not jalveRix.
      id = R.id.photo_effect;
      ImageView jalveRix = ViewBindings.findChildViewById(rootView, R.id.photo_effect);
      if (jalveRix == null) {
        break missingId;
      }

      id = R.id.photo_effect_name;
      TextView jalveRixName = ViewBindings.findChildViewById(rootView, R.id.photo_effect_name);
      if (jalveRixName == null) {
        break missingId;
      }

      id = R.id.photo_frame;
      ImageView photoFrame = ViewBindings.findChildViewById(rootView, R.id.photo_frame);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, R.id.right);
      if (right == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, R.id.share_img);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_handle_container;
      RelativeLayout topHandleContainer = ViewBindings.findChildViewById(rootView, R.id.top_handle_container);
      if (topHandleContainer == null) {
        break missingId;
      }

      // The LinearLayout cast comes only here, after all sixteen lookups. A root of another type
      // passes every lookup and then fails with ClassCastException.
      return new FragmentImageFilterDetailBinding((LinearLayout) rootView, back, bottomHandleContainer,
          cancel, filterHandleContainer, imageHandle, imageView, jalveRix, jalveRixName,
          photoFrame, progressBar, recycleView, right, save, shareImg, titleTv,
          topHandleContainer);
    }
    // Reached only through a break. getResourceName converts the failed numeric id into its
    // resource name so the NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
