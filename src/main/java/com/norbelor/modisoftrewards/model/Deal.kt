/*
 * Holds one deal decoded by Gson from the web service and derives display text and flags from its
 * fields. The date getters share the expiryDateString formatting. Type checks go through
 * enumDealTypeId, which is mapped from dealTypeId. Age gating combines isThirdPartyAgeVerification
 * with the login state kept in AppSession.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService
import java.util.Date

class Deal(
	@SerializedName("BOProgramReferID") val boProgramReferId: Long,
	@SerializedName("ClientCode") val clientCode: Long,
	@SerializedName("DealCode") val dealCode: String,
	@SerializedName("DealDescription") var dealDescription: String,
	@SerializedName("DealImageUrl") var dealImageUrl: String,
	@SerializedName("DealName") var dealName: String,
	@SerializedName("ExpiryDate") var expiryDate: Date? = null,
	@SerializedName("ProgramTypeID") val programTypeId: Long,
	@SerializedName("RowID") val rowId: Long,
	@SerializedName("StartDate") val startDate: Date? = null,
	@SerializedName("StoreIDList") val storeIdList: String,
	@SerializedName("StoreNamesList") val storeNamesList: String,
	@SerializedName("StoreIds") val storeIds: List<Int>,
	@SerializedName("IsAlreadyApplied") var isAlreadyApplied: Boolean,
	@SerializedName("IsDiscountType") var isDiscountType: Boolean,
	@SerializedName("LabelType") val labelType: String,
	@SerializedName("SortOrder") val sortOrder: Long,
	@SerializedName("DealTypeID") var dealTypeId: Long,
	@SerializedName("IsThirdPartyAgeVerification") var isThirdPartyAgeVerification: Boolean,
	@SerializedName("AgeVerificationText") val ageVerificationText: String,
	@SerializedName("IsParentIDDeal") val isParentIdDeal: Boolean,
	@SerializedName("NumberOfPunches") var numberOfPunches: Long,
	@SerializedName("PunchesDone") var punchesDone: Long,
	@SerializedName("APIOfferID") val apiOfferId: String,
	@SerializedName("OrigDealTypeID") var origDealTypeId: Long) {

	// Gives empty strings, zero numbers, null dates and an empty storeIds, so Gson keeps these
	// values for keys missing from the JSON.
	constructor(): this(0,0,"","","","",null,0,0,null,
		"","", emptyList(),false,false,"", 0,0, false,"",false,
			0,0,"",0)

	// Only storeIds is rebuilt as a new list; the copy shares the same Date instances and every
	// other reference with the original.
	fun copy(): Deal {
		val ids: MutableList<Int> = mutableListOf()
		for(i in storeIds) {
			ids.add(i)
		}
		return Deal(boProgramReferId,clientCode,dealCode,dealDescription,dealImageUrl,dealName,expiryDate,
			programTypeId,rowId,startDate,storeIdList,storeNamesList,ids,isAlreadyApplied, isDiscountType,labelType,
			sortOrder,dealTypeId,isThirdPartyAgeVerification,ageVerificationText,isParentIdDeal, numberOfPunches,
			punchesDone, apiOfferId, origDealTypeId)
	}

	// Null when the built URL is blank after trimming, so callers can test for null instead of an
	// empty string.
	val dealImageUrlIfValid: String? get() = NorbelorApiService.createImageUrlSecond(dealImageUrl).trim().ifEmpty { null }

	// With both dates null this yields "-"; with only the expiry null it yields the formatted
	// start followed by "-".
	val validUpToString: String get() = "${this.startDate?.toString(EnumDateFormat.formate29) ?: ""}-$expiryDateString"

	private val expiryDateString: String
		get() = expiryDate?.toString(EnumDateFormat.formate29) ?: ""

	// With checkDate false, a missing expiry still yields the label followed by ": " and nothing;
	// with checkDate true it yields "".
	fun getExpiryDateFormattedString(checkDate: Boolean = false): String {
		val string = expiryDateString
		return if(checkDate && string.isEmpty()) "" else {
			MSResources.string(R.string.expires_text) + ": " + string
		}
	}

	// Always empty when there is no expiry date, so no bare label is shown.
	val expiryDateFormattedSecondString: String get() {
		val s = expiryDateString
		return if(s.isEmpty()) {
			""
		} else {
			"${MSResources.string(R.string.exp_text)}: $s"
		}
	}

	// Recomputed on every access, so a change to the mutable dealTypeId shows up in the type
	// checks below.
	val enumDealTypeId: EnumDealTypeId get() = EnumDealTypeId.get(this.dealTypeId)

	val isPromoOrComboDeal: Boolean get() = enumDealTypeId == EnumDealTypeId.Promotions || enumDealTypeId == EnumDealTypeId.Combo

	val isLoyaltyDeal: Boolean get() = enumDealTypeId == EnumDealTypeId.Loyalty

	val isCouponDeal: Boolean get() = enumDealTypeId == EnumDealTypeId.Coupons

	// Deals without age verification always show. Otherwise the user must be logged in, and a null
	// login response or customer info counts as not verified, because the elvis binds before &&.
	fun shouldShowDealContent(): Boolean =
		if(isThirdPartyAgeVerification) {
			AppSession.isUserLogin() && AppSession.loginResponse?.posCustomerInfo?.isAgeVerified ?: false
		} else true


	// Returns 21 for age-verified deals, whatever the session state.
	fun dealAge(): Long = if(isThirdPartyAgeVerification) { 21L } else { 0L }

	// Only coupons get the coupon text; every other type, including promotions and combos, gets
	// the loyalty text.
	fun dealUseInstructionMessage(): String = MSResources.string(
		if(enumDealTypeId == EnumDealTypeId.Coupons)
			R.string.coupon_redeem_location_instruction_text
		else
			R.string.loyalty_redeem_location_instruction_text
	)
}
