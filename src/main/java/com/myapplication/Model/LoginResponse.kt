/*
 * Carries an id, message, status flag and an integer otp, unlike Data's string otp.
 */
package com.myapplication.Model

data class LoginResponse(
    val id: Int,
    val message: String,
    val otp: Int,
    val status: Boolean
)
