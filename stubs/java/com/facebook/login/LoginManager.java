/*
 * Stand-in for com.facebook.login.LoginManager of the Facebook Android SDK (facebook-login 16.0.0
 * and the facebook-common, facebook-core, bolts, browser and installreferrer AARs under it). The
 * real one needs the SDK initialised with a Facebook app id from the merged manifest and its own
 * linked resources, neither of which this build has. It never signs anyone in: each login attempt
 * ends as cancelled (as when the user closes the Facebook screen), told to the callback registered
 * for its CallbackManager once the caller has registered it.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class LoginManager {
  private static final LoginManager instance = new LoginManager();

  private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

  private LoginManager() {
  }

  public static LoginManager getInstance() {
    return instance;
  }

  public void logInWithReadPermissions(
      Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
    new Handler(Looper.getMainLooper()).post(() -> {
      FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
      if (callback != null) {
        callback.onCancel();
      }
    });
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    callbacks.put(callbackManager, callback);
  }

  public void unregisterCallback(CallbackManager callbackManager) {
    callbacks.remove(callbackManager);
  }
}
