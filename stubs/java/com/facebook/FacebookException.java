/*
 * Stand-in for com.facebook.FacebookException of the Facebook Android SDK (facebook-core), whose
 * login cannot run here (see login/LoginManager.java).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
