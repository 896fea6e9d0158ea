/*
 * Each call returns a new Google or Facebook SocialLogin; nothing is cached.
 */
package auth;

import facebookauth.FacebookSocialLogin;
import googleauth.GoogleSocialLogin;

public class SocialLogins {
    public static SocialLogin google() {
        return new GoogleSocialLogin();
    }

    public static SocialLogin facebook() {
        return new FacebookSocialLogin();
    }
}
