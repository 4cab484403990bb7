/*
 * Stand-in for com.facebook.login.LoginResult of the Facebook Android SDK (facebook-common), whose
 * login cannot run here (see LoginManager.java). The stand-in never signs anyone in, so no result
 * (and no token) is ever made.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
  private LoginResult() {
  }

  public AccessToken getAccessToken() {
    return null;
  }
}
