/*
 * Carries a service reply's success flag, message and ids. The class is open so other types can
 * extend it, and its error text falls back to a generic resource string.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

open class GenericResponse(
	@SerializedName("IsSuccess") val isSuccess: Boolean,
	@SerializedName("Message") val message: String,
	@SerializedName("OrderId") val orderId: Long,
	@SerializedName("Id") val id: Long){

	constructor(): this(false, "", 0,0)
	constructor(isSuccess: Boolean): this(isSuccess, "", 0,0)

	/**
	 * Null on success; on failure it is the server message, or the generic text when that message
	 * is empty.
	 */
	val messageIfError: String? get() = if(isSuccess) null else errorMessage

	val errorMessage: String get() = message.ifEmpty { MSResources.string(R.string.generic_error_response_message) }

}
