/*
 * Age verification details; resultId is declared in the body, so equals, hashCode and copy ignore
 * it.
 */
package com.norbelor.modisoftrewards.model

data class UserAgeVerificationRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val dateOfBirth: String,
    val streetAddress: String,
    val apartment: String,
    val city: String,
    val stateCode: String,
    val zipCode: String
) {
    var resultId = ""
}
