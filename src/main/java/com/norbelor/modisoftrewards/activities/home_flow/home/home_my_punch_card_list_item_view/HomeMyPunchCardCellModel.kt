/*
 * Holds the complete list of punch card models that the home punch card strip displays.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view

import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel

data class HomeMyPunchCardCellModel(var models: List<MyPunchCardListModel>)
