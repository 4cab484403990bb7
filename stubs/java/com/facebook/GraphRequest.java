/*
 * Stand-in for com.facebook.GraphRequest of the Facebook Android SDK (facebook-core), whose login
 * cannot run here (see login/LoginManager.java). Without a login there is no token to ask the
 * Graph API with; a "me" request sent anyway answers with no user (a null object).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public final class GraphRequest {
  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(GraphJSONObjectCallback callback) {
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(callback);
  }

  public Bundle getParameters() {
    return parameters;
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  public void executeAsync() {
    new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse()));
  }
}
