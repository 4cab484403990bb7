/*
 * Holds one fixed API version string in a single shared instance. get() returns that instance, and
 * toString() gives the bare code.
 */
package com.norbelor.modisoftrewards.module.payment.pay_helpers

data class ApiVersion(internal val code: String) {

    companion object {
        private const val API_VERSION_CODE = "2020-03-02"

        private val INSTANCE = ApiVersion(API_VERSION_CODE)

        internal fun get(): ApiVersion {
            return INSTANCE
        }
    }

    override fun toString(): String {
        return code
    }
}
