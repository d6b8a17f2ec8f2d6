/*
 * Flat record of ids, contact strings, timestamps, an otp string and integer codes.
 */
package com.myapplication.Model

data class Data(
    val address: Any,
    val created_at: String,
    val device_id: String,
    val email: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val otp: String,
    val referral_code: Any,
    val role_id: Int,
    val status: Int,
    val updated_at: String,
    val verification: Int
)
