/*
 * Builds and shows a privacy-policy dialog. showDialog takes the title and button text from string
 * resources and the message from buildPolicyMessage. That method turns mentions of the
 * privacy-policy and terms-of-service phrases into HTML links to the two static URLs, and setUrls
 * changes those URLs for every later build.
 */
package com.minovex.privacypolicy;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyPolicyHelper {

    private static String termsOfServiceUrl = "https://www.app-policies.example/tos.html";
    private static String privacyPolicyUrl = "https://www.app-policies.example/pp.html";

    public static String getNegativeButtonText(Context context) {
        return context.getString(R.string.b);
    }

    /**
     * Each phrase is first made a link everywhere it appears, then the first resulting link is
     * turned back into plain text, so only the second and later mentions are clickable. With two
     * mentions of the privacy phrase, the first stays plain and the second becomes a link.
     * Matching ignores case, and each mention is rewritten in the resource's own casing.
     */
    public static Spanned buildPolicyMessage(Context context) {
        String privacyPolicy = context.getString(R.string.c);
        String termOfService = context.getString(R.string.e);

        String appName =  context.getString(R.string.d);
        String text = replaceText(appName, privacyPolicy, "<a href='" +privacyPolicyUrl + "'>"+ privacyPolicy +"</a>", false);
        text = replaceText(text, Pattern.quote("<a href='" +privacyPolicyUrl + "'>"+ privacyPolicy +"</a>"), privacyPolicy, true); //仅替换第一次
        text = replaceText(text, termOfService, "<a href='"+termsOfServiceUrl +"'>"+ termOfService +"</a>", false);
        text = replaceText(text, Pattern.quote("<a href='"+termsOfServiceUrl +"'>"+ termOfService +"</a>"), termOfService, true); //仅替换第一次
        return Html.fromHtml(text);
    }

    public static String getDialogTitle(Context context) {
        return context.getString(R.string.a);
    }


    public static void setUrls(String tcUrl, String ppUrl) {
        termsOfServiceUrl = tcUrl;
        privacyPolicyUrl = ppUrl;
    }

    /**
     * Compiles oldText as a case-insensitive regular expression, which is why the generated anchor
     * text is passed through Pattern.quote; onceOnly picks replaceFirst over replaceAll.
     */
    private static String replaceText(String originText, String oldText, String newText, boolean onceOnly) {
        Matcher matcher = Pattern.compile(oldText, Pattern.CASE_INSENSITIVE).matcher(originText);  //忽略大小写
        if (onceOnly) {
            return matcher.replaceFirst(newText);
        }
        return matcher.replaceAll(newText);
    }

    public static void showDialog(Context context, DialogInterface.OnClickListener listener) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
        dialog.setTitle(PrivacyPolicyHelper.getDialogTitle(context));
        dialog.setMessage(PrivacyPolicyHelper.buildPolicyMessage(context));
        // Back presses and outside touches are ignored, so the negative button, which reports to
        // listener, is the user's way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getNegativeButtonText(context), listener);
        dialog.show();
    }
}
