/*
 * Binds the header_pager layout: a RelativeLayout root plus twenty-three required descendants.
 * They are headBgView and headerPgBg, four icWhite images, four corner groups (left/right,
 * top/bottom) each of an ImageView, a FrameLayout container and a TextView, the rotationImg
 * FrameLayout, three title TextViews and a de.hdodenhof CircleImageView. Every instance comes from
 * bind, which either finds all twenty-three views or throws, so callers can use each public field
 * without null checks. Unlike HeaderGuessSaveBinding, the root has no public field of its own and
 * is reached only through getRoot.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderPagerBinding implements ViewBinding {
  /**
   * Not public; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headerPgBg;

  /**
   * icWhite1 through icWhite4 map to ids ic_white_1 through ic_white_4; the underscore before the
   * digit is dropped in the field name.
   */
  @NonNull
  public final ImageView icWhite1;

  @NonNull
  public final ImageView icWhite2;

  @NonNull
  public final ImageView icWhite3;

  @NonNull
  public final ImageView icWhite4;

  @NonNull
  public final ImageView leftBottomIc;

  /**
   * Typed as FrameLayout, so changing this container's class in the layout breaks bind with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout leftBottomIcContainer;

  @NonNull
  public final TextView leftBottomTv;

  @NonNull
  public final ImageView leftTopIc;

  @NonNull
  public final FrameLayout leftTopIcContainer;

  @NonNull
  public final TextView leftTopTv;

  @NonNull
  public final ImageView rightBottomIc;

  @NonNull
  public final FrameLayout rightBottomIcContainer;

  @NonNull
  public final TextView rightBottomTv;

  @NonNull
  public final ImageView rightTopIc;

  @NonNull
  public final FrameLayout rightTopIcContainer;

  @NonNull
  public final TextView rightTopTv;

  @NonNull
  public final FrameLayout rotationImg;

  /**
   * title, title1 and title2 come from ids title, title_1 and title_2, and all three must exist.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Typed as the de.hdodenhof CircleImageView, so the layout must declare that class for use_photo
   * or bind fails its cast.
   */
  @NonNull
  public final CircleImageView usePhoto;

  /**
   * Only bind calls this. Its twenty-four parameters are positional and many share a type
   * (ImageView, FrameLayout, TextView), so swapping two in bind would compile yet bind the wrong
   * views.
   */
  private HeaderPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headBgView,
      @NonNull ImageView headerPgBg, @NonNull ImageView icWhite1, @NonNull ImageView icWhite2,
      @NonNull ImageView icWhite3, @NonNull ImageView icWhite4, @NonNull ImageView leftBottomIc,
      @NonNull FrameLayout leftBottomIcContainer, @NonNull TextView leftBottomTv,
      @NonNull ImageView leftTopIc, @NonNull FrameLayout leftTopIcContainer,
      @NonNull TextView leftTopTv, @NonNull ImageView rightBottomIc,
      @NonNull FrameLayout rightBottomIcContainer, @NonNull TextView rightBottomTv,
      @NonNull ImageView rightTopIc, @NonNull FrameLayout rightTopIcContainer,
      @NonNull TextView rightTopTv, @NonNull FrameLayout rotationImg, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull CircleImageView usePhoto) {
    this.rootView = rootView;
    this.headBgView = headBgView;
    this.headerPgBg = headerPgBg;
    this.icWhite1 = icWhite1;
    this.icWhite2 = icWhite2;
    this.icWhite3 = icWhite3;
    this.icWhite4 = icWhite4;
    this.leftBottomIc = leftBottomIc;
    this.leftBottomIcContainer = leftBottomIcContainer;
    this.leftBottomTv = leftBottomTv;
    this.leftTopIc = leftTopIc;
    this.leftTopIcContainer = leftTopIcContainer;
    this.leftTopTv = leftTopTv;
    this.rightBottomIc = rightBottomIc;
    this.rightBottomIcContainer = rightBottomIcContainer;
    this.rightBottomTv = rightBottomTv;
    this.rightTopIc = rightTopIc;
    this.rightTopIcContainer = rightTopIcContainer;
    this.rightTopTv = rightTopTv;
    this.rotationImg = rotationImg;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.usePhoto = usePhoto;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument, the same view the caller passed
   * in or the inflater produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no LayoutParams on its root; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params are built from it. Attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attaching, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static HeaderPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order, so the exception reports the first missing id. With
      // head_bg_view present but header_pg_bg absent, id is R.id.header_pg_bg when control breaks
      // out.
      id = R.id.head_bg_view;
      // A view found with this id but of another class fails with ClassCastException, since the
      // generic lookup casts on assignment instead of returning null.
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.header_pg_bg;
      ImageView headerPgBg = ViewBindings.findChildViewById(rootView, id);
      if (headerPgBg == null) {
        break missingId;
      }

      id = R.id.ic_white_1;
      ImageView icWhite1 = ViewBindings.findChildViewById(rootView, id);
      if (icWhite1 == null) {
        break missingId;
      }

      id = R.id.ic_white_2;
      ImageView icWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (icWhite2 == null) {
        break missingId;
      }

      id = R.id.ic_white_3;
      ImageView icWhite3 = ViewBindings.findChildViewById(rootView, id);
      if (icWhite3 == null) {
        break missingId;
      }

      id = R.id.ic_white_4;
      ImageView icWhite4 = ViewBindings.findChildViewById(rootView, id);
      if (icWhite4 == null) {
        break missingId;
      }

      id = R.id.left_bottom_ic;
      ImageView leftBottomIc = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomIc == null) {
        break missingId;
      }

      id = R.id.left_bottom_ic_container;
      FrameLayout leftBottomIcContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomIcContainer == null) {
        break missingId;
      }

      id = R.id.left_bottom_tv;
      TextView leftBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomTv == null) {
        break missingId;
      }

      id = R.id.left_top_ic;
      ImageView leftTopIc = ViewBindings.findChildViewById(rootView, id);
      if (leftTopIc == null) {
        break missingId;
      }

      id = R.id.left_top_ic_container;
      FrameLayout leftTopIcContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTopIcContainer == null) {
        break missingId;
      }

      id = R.id.left_top_tv;
      TextView leftTopTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTopTv == null) {
        break missingId;
      }

      id = R.id.right_bottom_ic;
      ImageView rightBottomIc = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomIc == null) {
        break missingId;
      }

      id = R.id.right_bottom_ic_container;
      FrameLayout rightBottomIcContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomIcContainer == null) {
        break missingId;
      }

      id = R.id.right_bottom_tv;
      TextView rightBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTv == null) {
        break missingId;
      }

      id = R.id.right_top_ic;
      ImageView rightTopIc = ViewBindings.findChildViewById(rootView, id);
      if (rightTopIc == null) {
        break missingId;
      }

      id = R.id.right_top_ic_container;
      FrameLayout rightTopIcContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTopIcContainer == null) {
        break missingId;
      }

      id = R.id.right_top_tv;
      TextView rightTopTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTopTv == null) {
        break missingId;
      }

      // rotationImg is looked up as a FrameLayout, not an image type, so the layout must use a
      // FrameLayout for this id.
      id = R.id.rotation_img;
      FrameLayout rotationImg = ViewBindings.findChildViewById(rootView, id);
      if (rotationImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.use_photo;
      // Last lookup; reaching the return below means all twenty-three views were found.
      CircleImageView usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout;
      // arguments are passed in constructor order.
      return new HeaderPagerBinding((RelativeLayout) rootView, headBgView, headerPgBg, icWhite1,
          icWhite2, icWhite3, icWhite4, leftBottomIc, leftBottomIcContainer, leftBottomTv,
          leftTopIc, leftTopIcContainer, leftTopTv, rightBottomIc, rightBottomIcContainer,
          rightBottomTv, rightTopIc, rightTopIcContainer, rightTopTv, rotationImg, title, title1,
          title2, usePhoto);
    }
    // getResourceName turns the int id into a name like package:id/use_photo; it throws
    // Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
