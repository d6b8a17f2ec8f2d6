/*
 * Wraps a Data record with an access token, token type, message and status.
 */
package com.myapplication.Model

data class OtpVerify(
    val access_token: String,
    val `data`: Data,
    val message: String,
    val status: Boolean,
    val token_type: String
)
