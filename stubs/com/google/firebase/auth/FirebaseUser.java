// Stand-in for Firebase Authentication: the signed-in user. The uid is derived from the provider
// and the provider's user; name, e-mail and photo come from the claims of a provider ID token when
// it is a JWT. The ID token is a JWT (claims user_id, sub, name, email, picture, provider) that
// the app hands to its backend.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The uid is the first 28 characters of a SHA-256 of the provider and the provider's user, not an
 * id assigned by the Firebase server. The same provider account therefore always maps to the same
 * uid.
 */
public class FirebaseUser {
    private static final int B64 = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    private final String uid;
    private final String provider;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    private FirebaseUser(String uid, String provider, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.provider = provider;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    static FirebaseUser fromCredential(AuthCredential credential) {
        JSONObject claims = claimsOf(credential.getToken());
        String providerUser = claims.optString("sub", credential.getToken());
        String uid = hash(credential.getProvider() + ":" + providerUser).substring(0, 28);
        return new FirebaseUser(uid, credential.getProvider(), emptyToNull(claims.optString("name")),
                emptyToNull(claims.optString("email")), emptyToNull(claims.optString("picture")));
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * forceRefresh is ignored. The token's third part is a hash of the first two, not a signature
     * made with Firebase's keys.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        try {
            JSONObject claims = new JSONObject().put("user_id", uid).put("sub", uid).put("provider", provider);
            if (displayName != null) claims.put("name", displayName);
            if (email != null) claims.put("email", email);
            if (photoUrl != null) claims.put("picture", photoUrl);
            String body = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + encode(claims.toString());
            return Task.forResult(new GetTokenResult(body + "." + encode(hash(body))));
        } catch (JSONException e) {
            return Task.forException(e);
        }
    }

    private static JSONObject claimsOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                return new JSONObject(new String(Base64.decode(parts[1], B64), StandardCharsets.UTF_8));
            } catch (JSONException | IllegalArgumentException notJwt) {
                // an opaque token: no profile claims
            }
        }
        return new JSONObject();
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), B64);
    }

    private static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(d, B64);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
