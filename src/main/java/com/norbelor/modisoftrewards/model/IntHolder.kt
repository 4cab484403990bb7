package com.norbelor.modisoftrewards.model

/**
 * A counter that can be passed down and changed by the callee, e.g. to number modifier items in
 * order across groups.
 */
class IntHolder(var value: Int)
