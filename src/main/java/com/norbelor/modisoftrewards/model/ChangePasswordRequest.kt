package com.norbelor.modisoftrewards.model

/**
 * Values are sent as given, so the caller encrypts them the way sign-in does.
 */
class ChangePasswordRequest(val userName: String, val oldPassword: String, val newPassword: String)
