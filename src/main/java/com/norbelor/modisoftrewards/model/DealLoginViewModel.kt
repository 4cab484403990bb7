/*
 * Wraps a single Deal with no further state or behaviour.
 */
package com.norbelor.modisoftrewards.model

class DealLoginViewModel(val deal: Deal)
