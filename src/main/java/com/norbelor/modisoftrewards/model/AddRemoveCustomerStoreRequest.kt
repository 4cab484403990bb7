package com.norbelor.modisoftrewards.model

/**
 * Adds the store tokenModel names to the customer's stores, or removes it when isAdd is false.
 */
class AddRemoveCustomerStoreRequest(val tokenModel: TokenModel, val isAdd: Boolean)
