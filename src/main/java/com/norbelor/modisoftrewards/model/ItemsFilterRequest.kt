package com.norbelor.modisoftrewards.model

/**
 * The values chosen for one FilterType; sent as {"Key": filterTypeId, "Values": "a,b"}.
 */
class ItemsFilterRequest(val filterTypeId: Long, val filterValues: List<String>)
