// Stand-in for Google Sign-In (Play services auth): a signed-in Google account. Its ID token is a
// JWT whose claims (sub, email, name) carry the account to Firebase.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    private static final int B64 = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    private final String id;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        try {
            JSONObject claims = new JSONObject().put("sub", id);
            if (email != null) claims.put("email", email);
            if (displayName != null) claims.put("name", displayName);
            return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".google";
        } catch (JSONException e) {
            return null;
        }
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), B64);
    }
}
