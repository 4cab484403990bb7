/*
 * Stand-in for com.facebook.AccessToken of the Facebook Android SDK (facebook-core), whose login
 * cannot run here (see login/LoginManager.java). The stand-in LoginManager never signs anyone in,
 * so no token is ever made.
 */
package com.facebook;

public final class AccessToken {
  private AccessToken() {
  }
}
