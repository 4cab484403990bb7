/*
 * Stand-in for com.facebook.FacebookCallback of the Facebook Android SDK (facebook-core), whose
 * login cannot run here (see login/LoginManager.java).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
  void onSuccess(RESULT result);

  void onCancel();

  void onError(FacebookException error);
}
