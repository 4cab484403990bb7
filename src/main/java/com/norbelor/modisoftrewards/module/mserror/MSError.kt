package com.norbelor.modisoftrewards.module.mserror

import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * An app-side error ready to show: message is the user-facing text.
 */
class MSError(val enumMSError: EnumMSError, val message: String) {

    companion object {
        fun errorWithEnum(enumMSError: EnumMSError): MSError {
            return MSError(enumMSError, MSResources.string(enumMSError.messageResId))
        }
    }
}
