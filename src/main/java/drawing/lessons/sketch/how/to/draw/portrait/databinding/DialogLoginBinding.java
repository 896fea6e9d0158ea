/*
 * Binds a login dialog layout with a RelativeLayout root to typed references for its twelve
 * required child views: buttons, logos, containers and text views. The inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each child by resource id in a fixed order
 * and either builds the binding or throws, naming the first child it could not find. Lookups
 * happen only once, in bind, so views replaced in the tree afterwards are not reflected in the
 * final fields.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;
import com.minovex.learn.to.draw.widget.PassionOneTextView;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView facebookBtn;

  @NonNull
  public final RelativeLayout facebookLoginContainer;

  @NonNull
  public final ImageView facebookLogo;

  @NonNull
  public final TextView googleLoginBtn;

  @NonNull
  public final ImageView googleLogo;

  @NonNull
  public final RelativeLayout googlelogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button logOutView;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final LinearLayout loginOutContainer;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final PassionOneTextView topLoginTv;

  private DialogLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView facebookBtn,
      @NonNull RelativeLayout facebookLoginContainer, @NonNull ImageView facebookLogo,
      @NonNull TextView googleLoginBtn, @NonNull ImageView googleLogo,
      @NonNull RelativeLayout googlelogin, @NonNull ImageView ivClose, @NonNull Button logOutView,
      @NonNull LinearLayout loginContainer, @NonNull LinearLayout loginOutContainer,
      @NonNull TextView skipView, @NonNull PassionOneTextView topLoginTv) {
    this.rootView = rootView;
    this.facebookBtn = facebookBtn;
    this.facebookLoginContainer = facebookLoginContainer;
    this.facebookLogo = facebookLogo;
    this.googleLoginBtn = googleLoginBtn;
    this.googleLogo = googleLogo;
    this.googlelogin = googlelogin;
    this.ivClose = ivClose;
    this.logOutView = logOutView;
    this.loginContainer = loginContainer;
    this.loginOutContainer = loginOutContainer;
    this.skipView = skipView;
    this.topLoginTv = topLoginTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens explicitly below, so
    // attachToParent true requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(2131558546, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's resource id.
    int id;
    missingId: {
      id = 2131362384;
      // Lookups run in declaration order and stop at the first null, so only one missing child is
      // reported even when several are absent.
      TextView facebookBtn = ViewBindings.findChildViewById(rootView, 2131362384);
      if (facebookBtn == null) {
        break missingId;
      }

      id = 2131362388;
      RelativeLayout facebookLoginContainer = ViewBindings.findChildViewById(rootView, 2131362388);
      if (facebookLoginContainer == null) {
        break missingId;
      }

      id = 2131362389;
      ImageView facebookLogo = ViewBindings.findChildViewById(rootView, 2131362389);
      if (facebookLogo == null) {
        break missingId;
      }

      id = 2131362478;
      TextView googleLoginBtn = ViewBindings.findChildViewById(rootView, 2131362478);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = 2131362479;
      ImageView googleLogo = ViewBindings.findChildViewById(rootView, 2131362479);
      if (googleLogo == null) {
        break missingId;
      }

      id = 2131362480;
      RelativeLayout googlelogin = ViewBindings.findChildViewById(rootView, 2131362480);
      if (googlelogin == null) {
        break missingId;
      }

      // This id comes from an imported R class rather than a literal; a missing view is still
      // reported by its resource name in the same way.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362719;
      Button logOutView = ViewBindings.findChildViewById(rootView, 2131362719);
      if (logOutView == null) {
        break missingId;
      }

      id = 2131362720;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, 2131362720);
      if (loginContainer == null) {
        break missingId;
      }

      id = 2131362722;
      LinearLayout loginOutContainer = ViewBindings.findChildViewById(rootView, 2131362722);
      if (loginOutContainer == null) {
        break missingId;
      }

      // The same numeric id is looked up for skipView in DialogRewardVideoForAddTimeBinding, where
      // the view is typed PassionOneTextView instead of TextView.
      id = 2131363322;
      TextView skipView = ViewBindings.findChildViewById(rootView, 2131363322);
      if (skipView == null) {
        break missingId;
      }

      id = 2131363508;
      // If a view with this id exists but is not a PassionOneTextView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      PassionOneTextView topLoginTv = ViewBindings.findChildViewById(rootView, 2131363508);
      if (topLoginTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogLoginBinding((RelativeLayout) rootView, facebookBtn, facebookLoginContainer,
          facebookLogo, googleLoginBtn, googleLogo, googlelogin, ivClose, logOutView, loginContainer,
          loginOutContainer, skipView, topLoginTv);
    }
    // Runs only after a break. For example, if facebookBtn is found but facebookLoginContainer is
    // not, id is 2131362388 here, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
