/*
 * Stand-in for com.facebook.CallbackManager of the Facebook Android SDK (facebook-core), whose
 * login cannot run here (see login/LoginManager.java). The stand-in LoginManager keeps the callback
 * registered for a manager; no activity result ever belongs to Facebook here.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class Factory {
    public static CallbackManager create() {
      return (requestCode, resultCode, data) -> false;
    }
  }
}
