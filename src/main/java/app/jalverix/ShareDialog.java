/*
 * Offers ways to share the current user's profile, invite link or app link. The bottom sheet wires
 * only the profile and invite buttons; the other actions are called directly. Profile and image
 * sharing go through a lazily created share helper and need the context to be a BaseActivity,
 * while the invite and app-link actions share plain text through a static helper method.
 */
package app.jalverix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.BaseActivity;
import com.minovex.learn.to.draw.login.User;

import app.util.FacebookShareHelper;
import app.util2.ViewUtils;

public class ShareDialog {
    private Context context;
    private BottomSheetDialog dialog;
    /**
     * Created on the first call to any share method and reused afterwards.
     */
    private FacebookShareHelper shareHelper;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void shareProfile() {
        if (shareHelper == null) {
            shareHelper = new FacebookShareHelper();
        }
        // With a context that is not a BaseActivity, this does nothing and reports no error.
        if (context instanceof BaseActivity) {
            shareHelper.shareInviteLink(((BaseActivity) context),
                    User.getInstance().getUid());
        }
    }

    public void shareImage() {
        if (shareHelper == null) {
            shareHelper = new FacebookShareHelper();
        }
        if (context instanceof BaseActivity) {
            shareHelper.shareDefaultLink((BaseActivity) context);
        }
    }

    public void shareInviteLink() {
        if (shareHelper == null) {
            shareHelper = new FacebookShareHelper();
        }

        // String.format puts the current user's uid into the invite link.
        FacebookShareHelper.shareText(context, String.format("https://app.example/invite/%s",
                User.getInstance().getUid()), "EasyDraw");
    }

    public void shareAppLink() {
        if (shareHelper == null) {
            shareHelper = new FacebookShareHelper();
        }

        // The three "%" arguments fill the %s slots, so the link's referrer value carries
        // percent-escaped separators that a literal percent sign in the format string would break.
        FacebookShareHelper.shareText(context, String.format("https://play.google.com/store/apps/details?id=drawing.lessons.sketch.how.to.draw.portrait&referrer=utm_source%s3DShareIcon%s26utm_medium%s3DshareIcon", "%", "%", "%"), "EasyDraw");
    }


    public void show() {
        if (context == null) {
            return;
        }
        // Inflates and wires the sheet only on the first show; later calls reuse the same dialog
        // and listeners.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(2131558901, null);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(view);

            View shareProfile = ViewUtils.findView(view, R.id.share_profile);
            View shareInvite = ViewUtils.findView(view, R.id.share_invite);
            shareProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button runs its share action and then dismisses the sheet.
                    shareProfile();
                    dialog.dismiss();
                }
            });
            shareInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareInviteLink();
                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }
}
