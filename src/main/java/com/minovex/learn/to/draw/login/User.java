/*
 * Holds the signed-in user's profile in one shared instance, mirrored into preferences.
 * getInstance creates it lazily and loads uid, name, email, avatar, auth type, language and score
 * from preferences once. Most setters write both the field and its preference, but language,
 * favorite SKU and no-ads stay in memory only. A user counts as logged in when uid is non-empty,
 * and resetUser blanks the profile fields and their preferences. updateUser and updateUseInfo
 * replace the profile from Firebase or server data. updateUser also starts a check that replaces
 * an expired Facebook avatar URL.
 */
package com.minovex.learn.to.draw.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.firebase.auth.FirebaseUser;
import com.minovex.learn.to.draw.base.App;

import app.image.ImageListener;
import app.image.CacheUtil;

import org.json.JSONObject;

import app.util2.PrefsUtils;
import app.util2.StringUtils;

public class User {

    /**
     * Provider id strings in the same form Firebase uses for Facebook and Google sign-in.
     */
    public static final String AUTH_FACEBOOK = "facebook.com";

    public static final String AUTH_GOOGLE = "google.com";

    public static final String LANGUAGE_JA = "ja";
    public static final String LANGUAGE_EN = "en";

    public String mFavoriteSku;

    public boolean mIsNoAds;

    /**
     * Preference keys; renaming one leaves previously stored values unread.
     */
    private static final String USER_UID = "new_user_uid";
    private static final String USER_NAME = "user_name";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_AVATAR = "user_avatar";
    private static final String USER_GID = "user_gid";
    private static final String USER_AUTH_TYPE = "auth_type";
    private static final String USER_LANGUAGE = "user_language";
    private static final String USER_SCORE = "user_score";

    private static User instance;

    private String uid;

    private String name = "";
    private String email;
    private String avatar = "";

    private String authType;


    private String userLanguage;

    private int userScore;

    /**
     * Ensures initLocal reads preferences only once; afterwards the setters keep fields and
     * preferences in step.
     */
    private boolean mIsInitLocal = false;

    /**
     * Only avatar URLs containing "fbcdn.net" are checked. The URL is preloaded, and if the load
     * fails, the Graph API is asked for the current large picture, which is stored through
     * setAvatar. Without a Facebook access token nothing further happens.
     */
    private void fixFbExpiredAvatar(String avatarUrl) {
        if (StringUtils.isEmpty(avatarUrl)) {
            return;
        }
        if (!avatarUrl.contains("fbcdn.net")) {
            return;
        }

        CacheUtil.with(App.getContext()).
                setUrl(avatarUrl).
                setPreload().
                intoListener(new ImageListener<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception error) {
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        if (accessToken == null) {
                            return;
                        }

                        Bundle params = new Bundle();
                        // Requests the picture field at large size; the reply nests the link under
                        // picture.data.url.
                        params.putString("fields", "picture.type(large)");

                        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                                (object, response) -> {
                                    // A missing picture or data object throws inside this block
                                    // and is only printed, leaving the avatar unchanged.
                                    try {
                                        JSONObject picture = object.optJSONObject("picture");
                                        JSONObject data = picture.optJSONObject("data");
                                        String url = data.optString("url");
                                        if (StringUtils.isEmpty(url)) {
                                            return;

                                        }

                                        setAvatar(url);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });

                        request.setParameters(params);
                        request.executeAsync();
                    }

                    @Override
                    public void onResourceReady(Bitmap bm) {

                    }
                });
    }

    private User() {
    }

    /**
     * The first call also loads the stored profile, so callers never see an unloaded instance.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = new User();
            instance.initLocal();
        }
        return instance;
    }

    /**
     * Copies the five profile fields from another user without writing preferences; language and
     * score are kept.
     */
    void clone(User user) {
        if (user == null) {
            return;
        }

        uid = user.getUid();
        name = user.getName();
        email = user.getEmail();
        avatar = user.getAvatar();
        authType = user.getAuthType();
    }

    public String getAuthType() {
        return authType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUserLanguage() { return userLanguage; }

    public int getUserScore() {
        return userScore;
    }

    public void initLocal() {
        if (mIsInitLocal) {
            return;
        }

        // Missing keys default to empty strings, except language "en" and score 0.
        uid = PrefsUtils.getString(USER_UID, "");
        name = PrefsUtils.getString(USER_NAME, "");
        email = PrefsUtils.getString(USER_EMAIL, "");
        avatar = PrefsUtils.getString(USER_AVATAR, "");
        authType = PrefsUtils.getString(USER_AUTH_TYPE, "");
        userLanguage = PrefsUtils.getString(USER_LANGUAGE, "en");
        userScore = PrefsUtils.getInt(USER_SCORE, 0);

        mIsInitLocal = true;
    }

    /**
     * Re-reads only the score from preferences, for example after it was written elsewhere.
     */
    public void initUserScore() {
        userScore = PrefsUtils.getInt(USER_SCORE, 0);
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(uid);
    }

    public boolean isGetMaxFavoriteAccess() {
        return false;
    }

    public boolean isLogin() {
        // Reads through the shared instance and forces the stored profile to load, so the answer
        // reflects preferences even on a fresh start.
        User.getInstance().initLocal();
        return !StringUtils.isEmpty(User.getInstance().getUid());
    }

    public boolean isNoAds() {
        return mIsNoAds;
    }

    /**
     * Score, the no-ads flag and the favorite SKU are not cleared.
     */
    public void resetUser() {
        PrefsUtils.putString(USER_UID, "");
        PrefsUtils.putString(USER_NAME, "");
        PrefsUtils.putString(USER_EMAIL, "");
        PrefsUtils.putString(USER_AVATAR, "");
        PrefsUtils.putString(USER_AUTH_TYPE, "");
        PrefsUtils.putString(USER_LANGUAGE, "");
        uid = "";
        name = "";
        email = "";
        avatar = "";
        authType = "";
        userLanguage = "";
    }

    public void setAuthType(String authType) {
        this.authType = authType;
        PrefsUtils.putString(USER_AUTH_TYPE, authType);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        PrefsUtils.putString(USER_AVATAR, avatar);
    }

    public void setEmail(String email) {
        this.email = email;
        PrefsUtils.putString(USER_EMAIL, email);
    }

    public void setFavoriteSku(String sku) {
        mFavoriteSku = sku;
    }


    public void setName(String name) {
        this.name = name;
        PrefsUtils.putString(USER_NAME, name);
    }

    public void setNoAds(boolean noAds) {
        mIsNoAds = noAds;
    }

    public void setUid(String uid) {
        this.uid = uid;
        PrefsUtils.putString(USER_UID, uid);
    }

    /**
     * The language change is kept in memory only; updateUser is where it is written to
     * preferences.
     */
    public void setUserLanguage(String userLanguage) { this.userLanguage = userLanguage; }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
        PrefsUtils.putInt(USER_SCORE, userScore);
    }

    @Override
    public String toString() {
        return "User{" +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", avatar='" + avatar + '\'' +
                ", authType='" + authType + '\'' +
                ", userLanguage='" + userLanguage + '\'' +
                '}';
    }

    /**
     * Server data sets uid, name and avatar only. Email, auth type and language are left as they
     * were.
     */
    public void updateUseInfo(UserInfo userInfo) {
        String userId = userInfo.id;
        String userName = userInfo.name;
        String userAvatar = userInfo.avatar;

        uid = userId;

        // An empty name keeps the previously stored one.
        name = TextUtils.isEmpty(userName) ? PrefsUtils.getString(USER_NAME) : userName;

        if (StringUtils.isEmpty(userAvatar)) {
            avatar = "";
        } else {
            avatar = userAvatar;
        }

        PrefsUtils.putString(USER_UID, uid);
        PrefsUtils.putString(USER_NAME, name);
        PrefsUtils.putString(USER_AVATAR, avatar);
    }

    /**
     * Writes uid, name, email, avatar and language to preferences; auth type is left unchanged.
     */
    public void updateUser(FirebaseUser firebaseUser, String language, String userId) {
        uid = userId;
        String userName = firebaseUser.getDisplayName();
        name = TextUtils.isEmpty(userName) ? PrefsUtils.getString(USER_NAME) : userName;
        userLanguage = language;
        email = firebaseUser.getEmail();
        if (firebaseUser.getPhotoUrl() == null) {
            avatar = "";
        } else {
            avatar = firebaseUser.getPhotoUrl().toString();
        }
        PrefsUtils.putString(USER_UID, uid);
        PrefsUtils.putString(USER_NAME, name);
        PrefsUtils.putString(USER_EMAIL, email);
        PrefsUtils.putString(USER_AVATAR, avatar);
        PrefsUtils.putString(USER_LANGUAGE, userLanguage);
        // Runs after the avatar is saved, so a refreshed Graph API URL later overwrites it through
        // setAvatar.
        fixFbExpiredAvatar(avatar);
    }
}
