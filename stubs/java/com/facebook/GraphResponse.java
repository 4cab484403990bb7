/*
 * Stand-in for com.facebook.GraphResponse of the Facebook Android SDK (facebook-core), whose login
 * cannot run here (see login/LoginManager.java). It carries nothing.
 */
package com.facebook;

public final class GraphResponse {
}
