/*
 * Holds one row of the punch card list: a deal together with its store's token, name and address.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.TokenModel

class MyPunchCardListModel(val tokenModel: TokenModel, val storeName: String, val storeAddress: String, val deal: Deal)
